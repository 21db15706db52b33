package app.progress2

import kotlinx.serialization.Serializable

/**
 * One question's answer in a simple quiz result; a missing key decodes as not correct.
 */
@Serializable
data class AnswerSummary(
    val correct: Boolean = false
)
