/*
 * Serializable answer record in which every field has a default, so a missing key decodes as
 * empty, false or zero.
 */
package app.progress2

import kotlinx.serialization.Serializable

@Serializable
data class QuizQuestionAnswer(
    val selectedOptions: List<Boolean> = emptyList(),
    val responses: List<Boolean> = emptyList(),
    val correct: Boolean = false,
    val order: Int = 0,
    val extraFilters: List<String> = emptyList()
)
