/*
 * Pairs answer-option text with a flag marking it correct; QuestionOptionSerializer encodes it.
 */
package app.content

import kotlinx.serialization.Serializable

@Serializable(with = QuestionOptionSerializer::class)
data class QuestionOption(val option: String, val correct: Boolean = false)
