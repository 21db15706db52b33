package app.config3

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys written by [PreferenceStore]. */
object PreferenceKeys {
    /** When the store was last marked, in epoch milliseconds. */
    val timestamp = longPreferencesKey("timestamp")

    /** The chosen class and locale, in the app's common store. */
    val primaryText = stringPreferencesKey("class_id")
    val secondaryText = stringPreferencesKey("locale_id")

    /** A class's own values, in that class's store. */
    val totalQuizComplete = intPreferencesKey("total_quiz_complete")
    val onBoardingComplete = booleanPreferencesKey("on_boarding_complete")
    val premiumExpirationDate = longPreferencesKey("premium_expiration_date")
}
