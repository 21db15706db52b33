/*
 * Collects a StateFlow through a StateCollector that wraps the given block, but only while the
 * owner is at least STARTED.
 */
package ntp.clock

import app.flow.StateCollector
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class AuthFlowLauncher(
    private val owner: LifecycleOwner,
    private val flow: StateFlow<*>,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun launch() {
        // repeatOnLifecycle cancels collection when the owner drops below STARTED and restarts it
        // on return, so launch suspends until the owner is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(StateCollector(block))
        }
    }
}
