/*
 * Hands the per-class expiry map to storage's processEntries unchanged.
 */
package app.purchase

import kotlinx.datetime.Instant

suspend fun savePurchaseStatesLambda(viewModel: PurchasesViewModel, purchases: LinkedHashMap<String, Instant>) {
    viewModel.storage.processEntries(purchases)
}
