package events

// Set once when speaking is stopped; a collector clears it.
class SpeechStoppedSignal(val value: Unit)
