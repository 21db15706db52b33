package app.store

import android.content.SharedPreferences

/**
 * The analytics tracker's own settings, kept in a SharedPreferences file.
 */
class Store(private val preferences: SharedPreferences) {

    fun put(setting: Pair<String, Boolean>) {
        preferences.edit().putBoolean(setting.first, setting.second).apply()
    }
}
