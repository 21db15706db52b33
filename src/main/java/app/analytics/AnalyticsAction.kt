/*
 * Reports a failed checkout as the event "salescreen_error_checkout" when invoked as a click
 * handler. When kind is 0 the event goes through owner.facebookLogger, with the product price as
 * its value. Any other kind sends it to owner.analytics, with the price and product fields packed
 * into the Bundle.
 */
package app.analytics

import android.os.Bundle
import app.billing2.InAppProduct
import app.callbacks.ClickHandler

class AnalyticsAction(
    val owner: AnalyticsTracker,
    val purchase: InAppProduct?,
    val message: String?,
    val kind: Int,
) : ClickHandler {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // If facebookLogger is null, nothing is logged and the branch still returns Unit.
                owner.facebookLogger?.apply {
                    AnalyticsEvent.NotificationPermissionFirstShown
                    // The logged value is the product's priceAmount, or 0.0 when purchase is null.
                    logEvent(
                        "salescreen_error_checkout",
                        purchase?.priceAmount ?: 0.0,
                        Bundle().apply {
                            // Product keys are added only when purchase is non-null, while the
                            // "error" key is put on every call, even when message is null.
                            purchase?.apply {
                                putString(
                                    "fb_currency",
                                    billingPeriod
                                )
                                putString("fb_content_id", productId)
                            }
                            putString("error", message)
                        })
                }
                Unit
            }
            else -> {
                // This Bundle also carries "item_name"; the facebookLogger bundle in kind 0 does
                // not include it.
                owner.analytics.logEvent("salescreen_error_checkout", Bundle().apply {
                    AnalyticsEvent.NotificationPermissionFirstShown
                    purchase?.apply {
                        putDouble(
                            "price",
                            priceAmount
                        )
                        putString(
                            "currency",
                            billingPeriod
                        )
                        putString(
                            "item_id",
                            productId
                        )
                        putString("item_name", itemName)
                    }
                    putString("error", message)
                })
                Unit
            }
        }
    }
}
