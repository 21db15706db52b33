package app.conversion

import app.billing2.GooglePlayPurchaseBaseInfo
import app.billing2.GooglePlayPurchaseInfo
import com.android.billingclient.api.Purchase
import com.zalvovik.testapp.data.GooglePlayProductInfo
import kotlinx.datetime.Instant

/**
 * Maps a Play Billing purchase to the app's purchase info, with its product's duration and grants.
 */
object PurchaseMapper {

    // Null when the purchase names no product, the product is not configured or has no expiration
    fun toPurchaseInfo(
        purchase: Purchase,
        products: Map<String, GooglePlayProductInfo>?,
        computeExpiration: (durationSeconds: Long, startDate: Instant) -> Instant?
    ): GooglePlayPurchaseInfo? {
        val productId = purchase.products.firstOrNull() ?: return null
        return GooglePlayPurchaseBaseInfo(
            purchase.purchaseTime,
            purchase.purchaseToken,
            purchase.orderId.orEmpty(),
            productId
        ).toPurchaseInfo(products, purchase.purchaseState, purchase.isAcknowledged, computeExpiration)
    }
}
