/*
 * Suspending wrapper that queries product details for the given params through the billing
 * client's coroutine extension. It returns the result unchanged.
 */
package app.billing2

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

suspend fun BillingViewModel.fetchProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val result = billingClient.queryProductDetails(params)
    return result
}
