/*
 * Keeps the store in step with its coordinator's update notifications, starting only after
 * initialization has finished.
 */
package app.datastore

import kotlinx.coroutines.CompletableDeferred
import app.flow.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer

/**
 * Waits for initialization, then follows the coordinator's update notifications.
 */
internal class StoreLoadSuspend(private val store: DataStoreManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(input: CoroutineScope) {

        (store.initializer.completion as CompletableDeferred<*>).await()

        // -1 is Channel.CONFLATED, so a slow StateCollector sees only the latest pending update.
        store.coordinator().updates.buffer(-1).collect(
            StateCollector(store, 13)
        )
    }
}
