/*
 * Reads SharedPreferences into an insertion-ordered map, keeping keys in allowedKeys, or all keys
 * when it is null.
 */
package app.prefs

import android.content.SharedPreferences

@Suppress("UNCHECKED_CAST")
public class PreferencesReader(
    public val prefs: SharedPreferences,
    public val allowedKeys: Set<String>?
) {
    public fun readPreferences(): LinkedHashMap<String, Any?> {
        // Set values are rebuilt with toSet.
        return prefs.all.filterKeys { allowedKeys?.contains(it) ?: true }.mapValuesTo(LinkedHashMap<String, Any?>()) { (_, value) ->
            if (value is Set<*>) value.toSet() else value
        }
    }
}
