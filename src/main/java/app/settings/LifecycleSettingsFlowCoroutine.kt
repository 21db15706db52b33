/*
 * Collects flow into state whenever owner is STARTED. Collection stops below STARTED, and this
 * call returns only when owner is destroyed.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.flow.Flow
import app.flow.StateCollector

suspend fun lifecycleSettingsFlowCoroutine(
    owner: LifecycleOwner,
    flow: Flow,
    state: SettingsState,
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(StateCollector(state, 28))
    }
}
