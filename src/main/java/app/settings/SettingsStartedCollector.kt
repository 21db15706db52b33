package app.settings

import Nc.Z_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.settings.SettingsFragment

suspend fun collectSettingsStarted(fragment: SettingsFragment, flow: Z_2, state: SettingsState) {
    // Cancels the block when the fragment drops below STARTED and restarts it on each return to
    // STARTED; the call stays suspended until the fragment is destroyed.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSettingsFlow(flow, state)
    }
}
