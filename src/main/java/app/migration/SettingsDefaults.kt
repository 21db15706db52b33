package app.migration

/**
 * The built-in settings defaults, held by AppDefaults as defaultSettings.
 */
class SettingsDefaults
