/*
 * Writes typed values into Preferences DataStores, funnelling every write through writePreference,
 * which runs a PreferenceWriter on the IO dispatcher. The Instant methods find a per-class store
 * through the repository by name and save epoch milliseconds; putValue takes the store directly
 * and derives the key type from the value. Each method returns the value it was given after the
 * edit finishes.
 */
package app.config3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.logging.Logger
import app.result.AuthErrorCode
import app.result.AuthException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant

class PreferenceStore(
    val storesManager: ClassFlowRepository,
    logger: Logger,
) {
    /**
     * Exposes the data flow of the repository's app config store; none of the write methods below
     * read it.
     */
    val preferences = storesManager.appConfigStore.data

    init {
        Logger.log()
    }

    /**
     * Stores the instant as epoch milliseconds under the timestamp key of the store found by key,
     * so one second past the epoch is written as 1000; returns the instant unchanged.
     */
    suspend fun storeElapsed(
        key: String,
        value: Instant,
    ): Instant = writePreference(
        dataStore = storesManager.getClassFlow(key),
        key = PreferenceKeys.timestamp,
        value = value.toEpochMilliseconds(),
    ).let { value }

    /**
     * Saves the instant as epoch milliseconds as the premium expiration of the class named by key,
     * and returns the instant unchanged.
     */
    suspend fun putEntry(key: String, value: Instant): Instant = writePreference(
        dataStore = storesManager.getClassFlow(key),
        key = PreferenceKeys.premiumExpirationDate,
        value = value.toEpochMilliseconds(),
    ).let { value }

    /**
     * Picks the typed key from the value's runtime class, so a removal still needs a value of a
     * supported type; null or any other type throws a validation AuthException and nothing is
     * written.
     */
    suspend fun putValue(dataStore: DataStore<Preferences>, key: String, value: Any?, remove: Boolean): Any? {
        return when (value) {
            is Int -> {
                writePreference(dataStore = dataStore, key = intPreferencesKey(key), value = value, remove = remove) }
            is Double -> {
                writePreference(dataStore = dataStore, key = doublePreferencesKey(key), value = value, remove = remove) }
            is String -> {
                writePreference(dataStore = dataStore, key = stringPreferencesKey(key), value = value, remove = remove) }
            is Boolean -> {
                writePreference(dataStore = dataStore, key = booleanPreferencesKey(key), value = value, remove = remove) }
            is Float -> {
                writePreference(dataStore = dataStore, key = floatPreferencesKey(key), value = value, remove = remove)
            }
            is Long -> {
                writePreference(dataStore = dataStore, key = longPreferencesKey(key), value = value, remove = remove)
            }
            is Set<*> -> {
                // Any Set is accepted and cast to a set of strings without checking its elements.
                @Suppress("UNCHECKED_CAST")
                writePreference(
                    dataStore = dataStore,
                    key = stringSetPreferencesKey(key),
                    value = (value as Set<String>?) ?: emptySet(),
                    remove = remove,
                )
            }
            else -> throw AuthException("Unsupported value set for key $key", AuthErrorCode.VALIDATION_ERROR)
        }
    }

    suspend fun <T> writePreference(
        dataStore: DataStore<Preferences>,
        key: Preferences.Key<T>,
        value: T,
        remove: Boolean = false,
    ): T = withContext(Dispatchers.IO, PreferenceWriter(dataStore, value, remove, key))
}
