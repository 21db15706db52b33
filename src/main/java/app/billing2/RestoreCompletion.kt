/*
 * Builds and stores the purchase list on the main dispatcher and drops its result, then clears
 * purchaseInProgress once that work has finished.
 */
package app.billing2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RestoreCompletion(viewModel: BillingViewModel, purchaseDetails: List<GooglePlayPurchaseInfo>) {
    withContext(Dispatchers.Main) {
        PurchaseListBuilder(viewModel, purchaseDetails)
    }
    viewModel.purchaseInProgress.value = false
}
