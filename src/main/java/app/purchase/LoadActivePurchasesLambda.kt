/*
 * Commits purchases as one batch through purchaseSyncer under the current user id, on the view
 * model's dispatcher, logging any failure instead of throwing.
 */
package app.purchase

import kotlinx.coroutines.withContext
import purchase.Purchase

suspend fun loadActivePurchasesLambda(viewModel: PurchasesViewModel, purchases: MutableList<Purchase>) {
    withContext(viewModel.dispatcher) {
        runCatching {
            viewModel.purchaseSyncer.commitBatch(
                viewModel.getAuthUserUseCase.getUserId(),
                purchases
            )
        }.onSuccess {
            // Ids are recorded only on success, so getActivePurchases sends a failed batch again
            // on its next emission.
            for (purchase in purchases) {
                viewModel.purchaseIds.add(purchase.id)
            }
        }.onFailure { exception ->
            viewModel.analytics.error("GetActivePurchasesUseCase", exception)
        }
    }
}
