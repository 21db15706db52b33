package collector

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [flow] into [collector] while [owner] is STARTED, again from the start each time.
 */
class LifecycleFlowCollector<T>(
    private val owner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: FlowCollector<T>
) {
    suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect(collector) }
    }
}
