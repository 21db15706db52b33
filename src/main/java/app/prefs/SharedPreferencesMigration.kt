/*
 * Decides whether shared preferences hold anything to migrate. shouldMigrate checks predicate
 * first, which always passes, then creates the preferences lazily and looks for any selected key,
 * or for any entry when keySet is null.
 */
package app.prefs

import android.content.SharedPreferences

@Suppress("UNCHECKED_CAST")
public class SharedPreferencesMigration(
    produceSharedPreferences: () -> SharedPreferences,
    keysToMigrate: Set<String>,
    public val migrate: suspend (PreferencesReader, Any?) -> Any?
) {
    public val predicate: suspend (currentData: Any?) -> Boolean = { true }

    public val sharedPrefs: Lazy<SharedPreferences> = lazy(produceSharedPreferences)

    // null means every key of the shared preferences is migrated
    public val keySet: MutableSet<String>? =
        if (keysToMigrate !== MIGRATE_ALL_KEYS) keysToMigrate.toMutableSet() else null

    public suspend fun shouldMigrate(currentData: Any?): Boolean {
        if (!predicate(currentData)) {
            return false
        }
        return when {
            keySet == null -> sharedPrefs.value.all.isNotEmpty()
            else -> sharedPrefs.value.let { prefs -> keySet.any { prefs.contains(it) } }
        }
    }
}

/**
 * Matched by identity, so only this instance selects all keys; any other empty set gives an empty
 * keySet and no migration.
 */
internal val MIGRATE_ALL_KEYS: Set<String> = mutableSetOf()
