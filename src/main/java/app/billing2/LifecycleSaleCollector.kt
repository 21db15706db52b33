/*
 * Collects the StepFlow into a StateCollector of kind 4 over the repository, but only while the
 * owner is resumed.
 */
package app.billing2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import quiz.StepFlow

class LifecycleSaleCollector(
    private val lifecycle: LifecycleOwner,
    private val flow: StepFlow,
    private val repository: ThrowOnFailureLambda
) {
    suspend fun collect() {
        // Collection is cancelled below RESUMED and restarts with a new collector each time
        // RESUMED is reached again.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val collector = app.flow.StateCollector(repository, 4)
            flow.collect(collector)
        }
    }
}
