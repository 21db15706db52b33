/*
 * Holds one Google Play purchase's details and converts them into a GoogleProduct entitlement.
 */
package app.billing2

import kotlinx.datetime.Instant
import purchase.GoogleProduct
import purchase.PurchaseGrants

data class GooglePlayPurchaseInfo(
    val purchaseToken: String,
    val orderId: String,
    val purchaseItemId: String,
    val purchaseDate: Instant,
    val purchaseState: Int,
    val acknowledged: Boolean,
    val durationSeconds: Long,
    val expirationDate: Instant,
    val grants: PurchaseGrants
) {
    /**
     * Arguments are passed by position, so their order must match GoogleProduct's constructor.
     * purchaseState and acknowledged are not carried over.
     */
    fun toEntitlement() = GoogleProduct(
        purchaseToken, orderId, purchaseItemId, purchaseDate, durationSeconds, expirationDate, grants
    )
}
