package app.purchase

import app.time.ClockInstant

suspend fun savePurchaseStatesLambda(viewModel: PurchasesViewModel, purchases: LinkedHashMap<String, ClockInstant>) {
    // Hands the whole map to storage in a single call.
    viewModel.storage(purchases)
}
