/*
 * Runs SaleStateCollector on the flow each time the owner reaches STARTED, cancels it when the
 * lifecycle drops below STARTED, and restarts it on return.
 */
package app.billing2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleCollector(lifecycleOwner: LifecycleOwner, flow: Flow<Any?>, viewModel: suspend (Any?) -> Unit) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        SaleStateCollector(flow, viewModel)
    }
}
