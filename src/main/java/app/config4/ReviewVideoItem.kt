package app.config4

import kotlinx.serialization.Serializable

/**
 * A review video on the paywall: its title, thumbnail and video urls
 */
@Serializable
data class ReviewVideoItem(
    val title: String = "",
    val thumbnailUrl: String = "",
    val videoUrl: String = ""
)
