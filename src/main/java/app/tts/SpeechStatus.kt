package app.tts

// Where the speech engine is: not created, waiting for its init callback, or ready to speak.
enum class SpeechStatus {
    NOT_SETUP,
    WAITING,
    COMPLETE,
}
