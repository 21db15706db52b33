/*
 * Queries purchase history through the billing client, using restoreEventFlow's current value as
 * the query argument.
 */
package app.billing2

import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.queryPurchaseHistory

suspend fun BillingViewModel.queryPurchaseHistory(): PurchaseHistoryResult {
    val result = billingClient.queryPurchaseHistory(restoreEventFlow.value)
    return result
}
