/*
 * Queries owned purchases, passing queryPurchasesParams' current value, and returns the result
 * unprocessed.
 */
package app.billing2

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.queryPurchasesAsync

suspend fun BillingViewModel.queryPurchases(): PurchasesResult {
    val result = billingClient.queryPurchasesAsync(queryPurchasesParams.value)
    return result
}
