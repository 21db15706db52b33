package quiz.ui2

/**
 * Defaults leave audio off and the method string empty.
 */
data class QuizFeatureAppPreferences(
    val enableAudio: Boolean = false,
    val method: String = ""
)
