/*
 * Serializable payload of text, a URL, videos and FAQs; each field defaults to empty, so omitted
 * keys decode as empty.
 */
package app.contentbuilder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.common.ContentBuilderValue")
data class ContentBuilderValue(
    val text: String = "",
    val url: String = "",
    val videos: List<ContentBuilderVideo> = emptyList(),
    val faqs: List<Faq> = emptyList()
)
