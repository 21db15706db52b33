/*
 * Runs one DataStore edit for a single key through a PreferenceUpdater and then hands back the
 * written value; writePreference passes it as the block of withContext.
 */
package app.config3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class PreferenceWriter<T>(
    private val dataStore: DataStore<Preferences>,
    private val value: T,
    private val remove: Boolean,
    private val key: Preferences.Key<T>,
) : suspend (CoroutineScope) -> T {
    override suspend fun invoke(scope: CoroutineScope): T {
        dataStore.edit(PreferenceUpdater(remove, key, value))
        return value
    }
}
