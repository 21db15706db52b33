package app.settings

import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the stored config. */
object ConfigKeys {
    val current = stringPreferencesKey("current")
}

/** The stored current config value; null when none is stored. */
data class ConfigValue(val value: String?)
