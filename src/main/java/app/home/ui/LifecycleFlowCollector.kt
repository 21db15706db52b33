/*
 * Each time the lifecycle owner reaches STARTED, this collects an integer StateFlow through a
 * FlowEmitter into a ProgressTextUpdater, and it cancels collection on stop, so the progress text
 * changes only while the owner is started.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class LifecycleFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val source: StateFlow<Int>,
    private val state: ProgressTextUpdater
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val emitter = FlowEmitter(source, state)
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, emitter)
    }
}
