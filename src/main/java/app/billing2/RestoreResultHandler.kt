/*
 * While a restore is pending, reports success or not-found for the configured product and clears
 * the restore flag; in every case it then forwards the result to purchaseStateFlow.
 */
package app.billing2

import app.purchase.PurchaseExpirations
import app.ui.PurchaseResultState
import kotlinx.datetime.Instant

internal suspend fun RestoreResultHandler(viewModel: BillingViewModel, expirationsResult: Result<PurchaseExpirations>) {
    logBilling("expirationsFlow: $expirationsResult")
    if (viewModel.restoreInProgress.value) {
        val key = viewModel.clientConfigUseCase.clientConfig.value.getOrNull()?.productId
        // Without a configured product id no result state is set, but the restore flag is still
        // cleared.
        if (key != null) {
            // A failed result or a missing entry falls back to DISTANT_PAST, so it is reported as
            // not found.
            val expiration = expirationsResult.getOrNull()?.expirationsMap?.get(key)
                ?: Instant.DISTANT_PAST
            if (expiration > viewModel.internetClock.now()) {
                viewModel.purchaseResult.value = PurchaseResultState.PURCHASE_RESTORE_SUCCESS
            } else {
                viewModel.purchaseResult.value = PurchaseResultState.PURCHASE_RESTORE_NOT_FOUND
            }
        }
        viewModel.restoreInProgress.value = false
    }
    viewModel.purchaseStateFlow.emit(expirationsResult)
}
