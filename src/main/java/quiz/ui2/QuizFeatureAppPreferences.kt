package quiz.ui2

/**
 * Defaults leave audio off and the method string empty.
 */
data class QuizFeatureAppPreferences(
    val enableAudio: Boolean = false,
    val method: String = ""
) {
    // The callers that build it from a feature's saved values pass the method first.
    constructor(method: String, enableAudio: Boolean) : this(enableAudio, method)
}
