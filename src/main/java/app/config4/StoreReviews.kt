package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One store's review values
 *
 * @property [rating] Average rating
 * @property [totalRatings] Count of ratings
 * @property [totalReviews] Count of reviews
 * @property [link] Store reviews link; not in the stored document, so it stays empty
 */
@Serializable(with = StoreReviewsSerializer::class)
data class StoreReviews(
  @SerialName("rating") val rating: Double = 0.0,
  @SerialName("totalRatings") val totalRatings: Long = 0L,
  @SerialName("totalReviews") val totalReviews: Long = 0L,
  val link: String = ""
) {
  /**
   * Serializer constructor; the seen bits are not kept.
   */
  constructor(seen: Int, rating: Double, totalRatings: Long, totalReviews: Long) : this(rating, totalRatings, totalReviews)
}

/**
 * The store review shown: its rating, count and link
 */
data class StoreReviewDetails(val avgRating: Double, val reviewCount: Long, val link: String)
