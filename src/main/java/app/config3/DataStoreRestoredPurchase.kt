/*
 * Holds one restored purchase as its token, item id and purchase time, serialized under a fixed
 * serial name with the time written as ISO-8601 text.
 */
package app.config3

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zaldenix.knowfastapp.androidframework.data.config.DataStoreRestoredPurchase")
data class DataStoreRestoredPurchase(
    val purchaseToken: String,
    val purchaseItemId: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val purchaseDate: Instant,
)
