/*
 * Pairs Play product details with app-side product info to give each in-app product its display
 * texts, duration, active flag, grants and price fields. The price fields are derived once, at
 * construction, from the product's one-time offer.
 */
package app.billing2

import android.content.res.Resources
import purchase.PurchaseGrants
import com.android.billingclient.api.ProductDetails
import com.zalvovik.testapp.data.GooglePlayProductInfo

data class InAppProduct(
    val googlePlayProductDetails: ProductDetails,
    val promotionalText: String,
    @JvmField
    val itemName: String,
    val durationSeconds: Long,
    val active: Boolean,
    val description: String,
    val grants: PurchaseGrants
) {
    /**
     * Builds an instance from product details plus a GooglePlayProductInfo. The item name is
     * always taken from Play, and missing grants become an empty PurchaseGrants.
     */
    constructor(
        googlePlayProductDetails: ProductDetails,
        info: GooglePlayProductInfo,
        localeId: String,
        resources: Resources
    ) : this(
        googlePlayProductDetails = googlePlayProductDetails,
        promotionalText = with(info) {
            // Client info holds a string resource id resolved through resources. Remote info
            // prefers its entry for localeId and falls back to its default text. A missing
            // resource id or any other subtype yields an empty string. The description below
            // follows the same rules.
            when (info) {
                is GooglePlayProductInfo.Client -> info.promotionalText?.let { resources.getString(it) } ?: ""
                is GooglePlayProductInfo.Remote -> info.locales[localeId]?.promotionalText ?: info.promotionalText
                else -> ""
            }
        },
        itemName = googlePlayProductDetails.name,
        durationSeconds = info.durationSeconds,
        active = info.active,
        description = with(info) {
            when (info) {
                is GooglePlayProductInfo.Client -> info.description?.let { resources.getString(it) } ?: ""
                is GooglePlayProductInfo.Remote -> info.locales[localeId]?.description ?: info.description
                else -> ""
            }
        },
        grants = info.grants ?: PurchaseGrants()
    )

    @JvmField
    val productId: String = googlePlayProductDetails.productId
    /**
     * A product with no one-time offer details gets 0.
     */
    @JvmField
    val priceAmountMicros = googlePlayProductDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
    /**
     * Micros are divided by one million, so 1990000 micros gives 1.99.
     */
    @JvmField
    val priceAmount = priceAmountMicros / 1000000.0
    /**
     * Empty when there is no one-time offer.
     */
    val formattedPrice = googlePlayProductDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
    @JvmField
    val billingPeriod = googlePlayProductDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
}
