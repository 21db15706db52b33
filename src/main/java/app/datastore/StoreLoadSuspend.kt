package app.datastore

import Kc.u_2
import Nc.q_2
import Nc.v_2
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for initialization, then follows the coordinator's update notifications.
 */
internal class StoreLoadSuspend(private val store: DataStoreManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(input: CoroutineScope) {

        (store.initializer.completion as u_2).p()

        // Updates are collected only after the wait above returns, once initialization has
        // completed.
        v_2.e(store.coordinator().updates, -1).collect(
            q_2(store, 13)
        )
    }
}
