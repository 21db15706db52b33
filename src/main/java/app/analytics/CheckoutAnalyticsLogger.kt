package app.analytics

import R4.d0_2
import android.os.Bundle

/**
 * Reports the start of a checkout: to the Facebook logger when [kind] is 0, otherwise to Firebase Analytics.
 */
class CheckoutAnalyticsLogger(
    @JvmField val tracker: AnalyticsTracker,
    @JvmField val product: d0_2,
    @JvmField val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
        0 -> {
            val facebookLogger = tracker.facebookLogger
            // Without a Facebook logger nothing is sent, and the call still returns Unit.
            if (facebookLogger != null) {
                val price = product.j
                // The same product.l and product.h fill currency and item_id in the Firebase
                // branch, so both loggers report one product identity.
                val params = androidx.core.os.bundleOf("fb_currency" to product.l, "fb_content_id" to product.h)
                facebookLogger.a.e("fb_mobile_initiated_checkout", price, params)
            }

            return Unit
        }

        else -> {
            with(product) {
                tracker.firebaseAnalytics.a(
                    Bundle().apply {
                        putDouble("price", j)
                        putString("currency", l)
                        putString("item_id", h)
                        putString("item_name", c)
                    },
                    "salescreen_begin_checkout"
                )
                return Unit
            }
        }
    }
    }
}
