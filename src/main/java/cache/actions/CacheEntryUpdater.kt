/*
 * Applies one preference change and publishes the result to a CacheStore.
 */
package cache.actions

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class CacheEntryUpdater<T>(
    private val value: T?,
    private val key: Preferences.Key<T>,
    private val sink: CacheStore,
) {
    suspend fun run(cache: MutablePreferences) {
        // A null value deletes the key instead of storing null.
        when (value) {
            null -> cache.remove(key)
            else -> cache[key] = value
        }

        // The whole mutated cache is emitted, not just the changed entry.
        sink.emit(cache)
    }
}
