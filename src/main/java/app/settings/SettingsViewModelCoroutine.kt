/*
 * Suspends while the settings view model's version delegate loads.
 */
package app.settings

import com.zalvovik.testapp.ui.settings.SettingsFragment

suspend fun settingsViewModelCoroutine(fragment: SettingsFragment) {
    fragment.settingsViewModel.versionDelegate.load()
}
