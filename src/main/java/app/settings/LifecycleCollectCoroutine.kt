/*
 * Collects flow into state through a StateCollector while fragment is at least STARTED. Collection
 * is cancelled on stop and restarted on each new start.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.Flow2
import app.flow.StateCollector
import com.zalvovik.testapp.ui.settings.SettingsFragment

suspend fun lifecycleCollectCoroutine(
    fragment: SettingsFragment,
    flow: Flow2,
    state: MisaToActions,
) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(StateCollector(state, 26))
    }
}
