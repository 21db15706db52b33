/*
 * Wraps the media detail of one named image variant, which Image.urlForVariant looks up.
 */
package app.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.content.Image.Variant")
data class ImageVariant(val image: MediaDetail = MediaDetail())
