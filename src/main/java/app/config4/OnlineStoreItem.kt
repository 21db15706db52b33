package app.config4

import kotlinx.serialization.Serializable

/**
 * Online store item
 *
 * @property [name] OnlineStoreItem name
 * @property [url] OnlineStoreItem url
 * @property [iapUrl] OnlineStoreItem iapUrl
 * @property [imageUrl] OnlineStoreItem imageUrl
 * @property [price] OnlineStoreItem price
 * @property [salePrice] OnlineStoreItem salePrice
 */
@Serializable(with = OnlineStoreItemSerializer::class)
data class OnlineStoreItem(
  val name: String = "",
  val url: String = "",
  val iapUrl: String = "",
  val imageUrl: String = "",
  val price: Double = 0.0,
  val salePrice: Double = 0.0
)
