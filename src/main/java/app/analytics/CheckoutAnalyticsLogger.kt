/*
 * Reports that a checkout began for one in-app product, through one of two analytics channels
 * fixed by the constructor's kind. Invoking the instance sends the event and returns Unit on both
 * paths.
 */
package app.analytics

import app.billing2.InAppProduct
import android.os.Bundle

/**
 * Reports the start of a checkout: to the Facebook logger when [kind] is 0, otherwise to Firebase Analytics.
 */
class CheckoutAnalyticsLogger(
    @JvmField val tracker: AnalyticsTracker,
    @JvmField val product: InAppProduct,
    @JvmField val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
        0 -> {
            val facebookLogger = tracker.facebookLogger
            // If the tracker has no Facebook logger, nothing is sent and Unit is still returned.
            if (facebookLogger != null) {
                val price = product.priceAmount
                // billingPeriod fills fb_currency and productId fills fb_content_id, while the
                // price goes as the event's value argument.
                val params = androidx.core.os.bundleOf("fb_currency" to product.billingPeriod, "fb_content_id" to product.productId)
                facebookLogger.logEvent("fb_mobile_initiated_checkout", price, params)
            }

            return Unit
        }

        else -> {
            with(product) {
                tracker.analytics.logEvent(
                    "salescreen_begin_checkout",
                    Bundle().apply {
                        putDouble("price", priceAmount)
                        putString("currency", billingPeriod)
                        putString("item_id", productId)
                        putString("item_name", itemName)
                    }
                )
                return Unit
            }
        }
    }
    }
}
