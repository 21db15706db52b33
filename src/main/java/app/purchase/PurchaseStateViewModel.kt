package app.purchase

import app.billing.PlayerBridge
import app.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import ntp.clock.IoDispatcherRef
import purchase.Purchase3

class PurchaseStateViewModel(
    ioDispatcher: IoDispatcherRef,
    val dispatcher: CoroutineDispatcher,
    analytics: Logger
) : PlayerBridge(ioDispatcher, analytics) {

    /**
     * A set, so receipts equal to stored ones are never added twice.
     */
    private val storedPurchases: MutableStateFlow<Set<Purchase3>> = MutableStateFlow(emptySet())

    suspend fun addNewPurchases(receipts: List<Purchase3>): List<Purchase3> {
        // Only the receipts that are not stored yet
        val newPurchases = receipts.filter { key ->
            key !in storedPurchases.value
        }.takeIf { it.isNotEmpty() } ?: return emptyList()
        withContext(dispatcher) {
            // Emits the old set joined with the new receipts, keeping all earlier entries.
            storedPurchases.emit(storedPurchases.value + newPurchases)
        }
        // Returns only the receipts added by this call, not the whole stored set.
        return newPurchases
    }

    override suspend fun execute(params: List<Purchase3>): List<Purchase3> = addNewPurchases(params)
}
