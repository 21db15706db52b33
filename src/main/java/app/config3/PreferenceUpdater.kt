/*
 * Edit step for a single key: clears the key when remove is set and otherwise stores the value, so
 * a removal ignores the value it carries.
 */
package app.config3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceUpdater<T>(
    private val remove: Boolean,
    private val key: Preferences.Key<T>,
    private val value: T,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        if (remove) {
            mutablePreferences.remove(key)
        } else {
            mutablePreferences[key] = value
        }
    }
}
