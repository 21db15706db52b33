/*
 * Holds a media file's content type, size and URL, and classifies it by type.
 */
package app.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = MediaDetailSerializer::class)
@SerialName("com.zaldenix.knowfastapp.core.models.content.MediaDetail")
data class MediaDetail(
    val contentType: String = "",
    val size: Long = 0L,
    val url: String = "",
) {

    /**
     * Only png images and mp4 videos get a kind; any other type gives null.
     */
    val kind by lazy {
        when (contentType) {
            "image/png" -> MediaKind.Image
            "video/mp4" -> MediaKind.Video
            else -> null
        }
    }

}
