/*
 * Collects the settings-state flow only while the fragment's lifecycle is at least STARTED.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.settings.SettingsFragment
import kotlinx.coroutines.flow.Flow

suspend fun collectSettingsStarted(fragment: SettingsFragment, flow: Flow<*>, state: SettingsState) {
    // Cancels collection when the fragment falls below STARTED and starts it again on return, and
    // suspends until the lifecycle is destroyed.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSettingsFlow(flow, state)
    }
}
