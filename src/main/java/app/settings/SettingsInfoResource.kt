/*
 * Pairs a title and a value, each resolved later from resources.
 */
package app.settings

data class SettingsInfoResource(
    val title: SettingsStringResource,
    val value: SettingsStringResource,
)
