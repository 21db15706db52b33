package app.speech

/** Speech state while nothing is being spoken. */
object SpeechIdle

/** Speech state while the engine is speaking. */
object SpeechSpeaking
