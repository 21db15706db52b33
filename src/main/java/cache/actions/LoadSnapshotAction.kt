/*
 * Publishes the data store's current preferences to its CacheStore once.
 */
package cache.actions

import cache.actions.CacheStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class LoadSnapshotAction(
    private val target: CacheStore,
) {
    suspend fun run(scope: CoroutineScope) {
        // first() waits for a single snapshot and then stops collecting, so later changes are not
        // seen here.
        val initial = target.dataStore.data.first()
        target.emit(initial.toPreferences())
    }
}
