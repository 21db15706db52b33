package cache.actions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-memory copy of a preferences data store; actions emit each new snapshot into it.
 */
internal class CacheStore(val dataStore: DataStore<Preferences>) {
    // Null until the first snapshot is loaded.
    val cache = MutableStateFlow<Preferences?>(null)

    suspend fun emit(preferences: Preferences) = cache.emit(preferences)
}
