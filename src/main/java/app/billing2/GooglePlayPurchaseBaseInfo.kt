/*
 * Holds the core identifiers of a Play purchase and expands them into a full purchase record once
 * product details and an expiration are known. The secondary constructor takes a millisecond
 * timestamp. toPurchaseInfo looks up the product by purchaseItemId, asks the caller's callback for
 * an expiration, and copies everything into GooglePlayPurchaseInfo. Serialization is handled by
 * SerializerSingleton.
 */
package app.billing2

import com.zalvovik.testapp.data.GooglePlayProductInfo
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable(with = SerializerSingleton::class)
data class GooglePlayPurchaseBaseInfo(
    val purchaseToken: String,
    val orderId: String = "",
    val purchaseItemId: String,
    val purchaseDate: Instant,
) {
    /**
     * Takes epoch milliseconds, so a value of 0 maps to the Unix epoch instant.
     */
    constructor(
        purchaseDate: Long,
        purchaseToken: String,
        orderId: String,
        purchaseItemId: String,
    ) : this(
        purchaseToken = purchaseToken,
        orderId = orderId,
        purchaseItemId = purchaseItemId,
        purchaseDate = Instant.fromEpochMilliseconds(purchaseDate),
    )

    /**
     * Returns null when the map is null, when it has no entry for purchaseItemId, or when the
     * callback yields no expiration; otherwise the duration and grants come from the map entry.
     */
    fun toPurchaseInfo(
        map: Map<String, GooglePlayProductInfo>?,
        state: Int,
        isAutoRenewing: Boolean,
        computeExpiration: (durationSeconds: Long, startDate: Instant) -> Instant?,
    ): GooglePlayPurchaseInfo? {
        val info = map?.get(purchaseItemId) ?: return null
        val durationSeconds = info.durationSeconds
        val expiration = computeExpiration(durationSeconds, purchaseDate)
            ?: return null
        return GooglePlayPurchaseInfo(
            purchaseToken = purchaseToken,
            orderId = orderId,
            purchaseItemId = purchaseItemId,
            purchaseDate = purchaseDate,
            purchaseState = state,
            acknowledged = isAutoRenewing,
            durationSeconds = durationSeconds,
            expirationDate = expiration,
            grants = info.grants
        )
    }
}
