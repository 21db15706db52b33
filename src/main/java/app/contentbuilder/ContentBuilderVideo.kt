/*
 * Serializable video record of title, URL and thumbnail URL; each defaults to an empty string, so
 * any key may be omitted.
 */
package app.contentbuilder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.common.ContentBuilderVideo")
data class ContentBuilderVideo(
    val title: String = "",
    val url: String = "",
    val thumbUrl: String = ""
)
