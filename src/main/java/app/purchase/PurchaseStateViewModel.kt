/*
 * Keeps the store purchases seen so far in a state flow. addNewPurchases adds only receipts not
 * already in the set and returns just those, and execute runs the same step.
 */
package app.purchase

import app.usecase.UseCase
import app.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import purchase.StorePurchase

class PurchaseStateViewModel(
    ioDispatcher: CoroutineDispatcher,
    val dispatcher: CoroutineDispatcher,
    analytics: Logger
) : UseCase<List<StorePurchase>, List<StorePurchase>>(ioDispatcher, analytics) {

    val storedPurchases: MutableStateFlow<Set<StorePurchase>> = MutableStateFlow(emptySet())

    suspend fun addNewPurchases(receipts: List<StorePurchase>): List<StorePurchase> {
        // Only the receipts that are not stored yet
        val newPurchases = receipts.filter { key ->
            key !in storedPurchases.value
        }.takeIf { it.isNotEmpty() } ?: return emptyList()
        // Emitting a new set rather than mutating the old one wakes collectors such as
        // getActivePurchases; an empty result returns before this, so nothing is emitted.
        withContext(dispatcher) {
            storedPurchases.emit(storedPurchases.value + newPurchases)
        }
        return newPurchases
    }

    override suspend fun execute(params: List<StorePurchase>): List<StorePurchase> = addNewPurchases(params)
}
