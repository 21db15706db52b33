package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Review data values
 *
 * @property [enable] Should reviews display
 * @property [link] Reviews link
 * @property [appleAppStoreReviews] The apple app store review data/details
 * @property [googlePlayStoreReviews] The google play store review data/details
 */
@Serializable(with = ReviewDataSerializer::class)
data class ReviewData(
  @SerialName("enable") val enable: Boolean = false,
  @SerialName("link") val link: String = "",
  @SerialName("appleAppStoreReviews") val appleAppStoreReviews: StoreReviews? = null,
  @SerialName("googlePlayStoreReviews") val googlePlayStoreReviews: StoreReviews? = null
) {
  /**
   * Lazy reviewsSummary averages avgRating weighted by the count of ratings of each store
   */
  val reviewsSummary: Double? by lazy {
    when {
      // Weighted mean, e.g. an average of 4.0 over 100 ratings and 5.0 over 300 gives
      // (400+1500)/400 = 4.75. If both counts are zero this divides 0.0 by 0 and yields NaN.
      appleAppStoreReviews != null && googlePlayStoreReviews != null -> ((appleAppStoreReviews.rating * appleAppStoreReviews.totalRatings.toDouble()) + (googlePlayStoreReviews.rating * googlePlayStoreReviews.totalRatings.toDouble())) / (appleAppStoreReviews.totalRatings + googlePlayStoreReviews.totalRatings)
      appleAppStoreReviews != null -> appleAppStoreReviews.rating
      googlePlayStoreReviews != null -> googlePlayStoreReviews.rating
      else -> null
    }
  }
  /**
   * Lazy reviewsDetail returns the StoreReviewDetails for the store review that has a non-empty link or which contains more ratings
   */
  val reviewsDetail: StoreReviewDetails? by lazy {
    // Produces a threshold whenever a store exists: the summed reviewCount if both stores exist with
    // non-empty links, otherwise 1.0. With no store the result is null, and the let block
    // below never runs.
    when {
      appleAppStoreReviews != null && googlePlayStoreReviews != null -> if (appleAppStoreReviews.link.isNotEmpty() && googlePlayStoreReviews.link.isNotEmpty()) appleAppStoreReviews.totalReviews.toDouble() + googlePlayStoreReviews.totalReviews.toDouble() else 1.0
      appleAppStoreReviews != null || googlePlayStoreReviews != null -> 1.0
      else -> null
    }?.let {
      // Apple is picked when its link is non-empty and either Google's link is empty or the
      // threshold exceeds Google's reviewCount; otherwise Google is used whenever it is present.
      if ((appleAppStoreReviews != null) && (appleAppStoreReviews.link.isNotEmpty() && ((googlePlayStoreReviews?.link?.isEmpty() == true) or (it > (googlePlayStoreReviews?.totalReviews?.toDouble() ?: 0.0)))))
        StoreReviewDetails(appleAppStoreReviews.rating, appleAppStoreReviews.totalRatings, appleAppStoreReviews.link)
      else if (googlePlayStoreReviews != null)
        StoreReviewDetails(googlePlayStoreReviews.rating, googlePlayStoreReviews.totalRatings, googlePlayStoreReviews.link)
      else
        null
    }
  }
  /**
   * Lazy reviewsCount returns the reviews detail count cast to a Double
   */
  val reviewsCount: Double? by lazy {
    // Null whenever reviewsDetail is null.
    reviewsDetail?.reviewCount?.toDouble()
  }
  /**
   * @suppress
   * - Review data version
   */
  val version = "5"

  /**
   * An empty companion object lets extensions be declared on ReviewData.
   */
  companion object
}
