/*
 * Holds a class's sale content, FAQ and accolade entries, reviews, store items and home cards.
 * Every field has a default, so a decoded record that lacks some keys gets empty strings and lists
 * for them.
 */
package app.config4

import kotlinx.serialization.Serializable
import app.util2.Decodable

@Serializable
data class ClassPlatformConfig(
    override var id: String = "",
    val name: String = "",
    val saleImageUrls: List<String> = emptyList(),
    val saleFaqs: List<Accolade> = emptyList(),
    val accolades: List<Accolade> = emptyList(),
    val purchaseNotes: String = "",
    val reviewVideos: List<ReviewVideoItem> = emptyList(),
    val reviews: List<AppReview> = emptyList(),
    val infoItems: List<String> = emptyList(),
    val storeItems: List<OnlineStoreItem> = emptyList(),
    val homeCards: List<HomeCard> = emptyList()
) : Decodable()
