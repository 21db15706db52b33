/*
 * Describes an image with named variants; urlForVariant returns a variant's URL, falling back to
 * the main image URL when none is usable.
 */
package app.content

import app.models.HasIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.content.Image")
data class Image(
    val description: String = "",
    private val image: MediaDetail = MediaDetail(),
    val name: String = "",
    val source: String = "",
    val htmlDescription: String = "",
    val variants: Map<String, ImageVariant> = emptyMap()
) : HasIdentifier() {
    /**
     * Derived from image when the object is built and left out of serialization.
     */
    @Transient
    val imageUrl = image.url

    constructor(image: MediaDetail) : this("", image, "", "", "", emptyMap())

    fun urlForVariant(variantId: String): String {
        if (variantId.isEmpty()) return imageUrl

        // An unknown id or a variant with an empty URL gives "", which then falls back to
        // imageUrl.
        val url = variants[variantId]?.image?.url ?: ""

        if (url.isEmpty()) return imageUrl

        return url
    }
}
