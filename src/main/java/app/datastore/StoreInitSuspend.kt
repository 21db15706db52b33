package app.datastore

import kotlinx.coroutines.flow.FlowCollector

// Runs when a collector starts on the store's data flow.
internal class StoreInitSuspend(private val store: DataStoreManager) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(input: FlowCollector<Any?>) {
        // Begins the store's collection for the collector that just started.
        store.startCollecting()
    }
}
