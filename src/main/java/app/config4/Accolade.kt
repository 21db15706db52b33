package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Accolade values
 *
 * @property [imageUrl] Accolade image url
 * @property [emoji] Accolade emoji
 * @property [title] Accolade title
 * @property [body] Accolade body
 * @property [style] Accolade style
 */
@Serializable(with = AccoladeSerializer::class)
data class Accolade(
  @SerialName("imageUrl") val imageUrl: String = "",
  @SerialName("emoji") val emoji: String = "",
  @SerialName("title") val title: String = "",
  @SerialName("body") val body: String = "",
  @SerialName("style") val style: String = ""
) {
  /**
   * Lazy hasImage is true when the accolade has an image url
   */
  val hasImage: Boolean by lazy {
    // True only for a non-empty imageUrl; a blank string of spaces still counts as having an
    // image. The value is computed on first access and cached.
    imageUrl.isNotEmpty()
  }

  /**
   * An empty companion object gives extension functions a place to attach to Accolade.
   */
  companion object
}
