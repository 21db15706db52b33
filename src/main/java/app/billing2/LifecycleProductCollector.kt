/*
 * Collects the flow into a StateCollector of kind 5 over the repository, but only while the owner
 * is resumed.
 */
package app.billing2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleProductCollector(
    private val lifecycle: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val repository: ReleaseLambda
) {
    suspend fun collect() {
        // Collection is cancelled when the lifecycle drops below RESUMED and restarts with a fresh
        // collector each time RESUMED returns.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val collector = app.flow.StateCollector(repository, 5)
            flow.collect(collector)
        }
    }
}
