package app.billing2

import app.purchase.ClockInstant
import purchase.GoogleProduct
import purchase.PurchaseGrants

data class GooglePlayPurchaseInfo(
    val purchaseToken: String,
    val orderId: String,
    val purchaseItemId: String,
    val purchaseDate: ClockInstant,
    val purchaseState: Int,
    val acknowledged: Boolean,
    val durationSeconds: Long,
    val expirationDate: ClockInstant,
    val grants: PurchaseGrants
) {
    /**
     * Builds the entitlement from the purchase fields; purchaseState and acknowledged are not
     * carried over, so callers must check them first.
     */
    fun toEntitlement() = GoogleProduct(
        purchaseToken, orderId, purchaseItemId, purchaseDate, durationSeconds, expirationDate, grants
    )
}
