package app.settings

import android.content.SharedPreferences

/**
 * The app's settings, kept in the default shared preferences that the settings screen writes;
 * one instance app-wide (AppComponent index 6).
 */
class AppSettings(val preferences: SharedPreferences)
