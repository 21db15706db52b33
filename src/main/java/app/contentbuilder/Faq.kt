/*
 * Serializable question-and-answer pair; both default to empty strings, so either key may be
 * omitted.
 */
package app.contentbuilder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.common.Faq")
data class Faq(
    val question: String = "",
    val answer: String = ""
)
