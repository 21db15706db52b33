/*
 * Only the user flow's first emission is read, so later updates never reach the callback; a
 * missing map or section just logs, and exceptions thrown by the callback are caught and logged.
 */
package app.home.ui

import app.home.HomeFeatureSetup
import app.home.TestType
import app.logging.Logger
import com.zalvovik.testapp.ui.home.HomeFragment
import kotlinx.coroutines.flow.firstOrNull

// Takes the current feature setups and passes the one for the given section to the callback.
suspend fun loadSetupCoroutine(fragment: HomeFragment, section: TestType, onLoaded: (HomeFeatureSetup) -> Unit) {
    // firstOrNull yields null if the flow completes without emitting, which lands in the final
    // else.
    val setups = fragment.viewModel.dataRepository.userFlow().firstOrNull() as Map<TestType, HomeFeatureSetup>?
    if (setups != null) {
        val homeFeatureSetup = setups[section]
        if (homeFeatureSetup == null) {
            section.toString()
            Logger.debug()
        } else {
            section.toString()
            Logger.debug()
            try {
                onLoaded(homeFeatureSetup)
            } catch (e: Exception) {
                Logger.error()
            }
        }
    } else {
        section.toString()
        Logger.debug()
    }
}
