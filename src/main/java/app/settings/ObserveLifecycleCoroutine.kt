/*
 * Feeds each value of source to target while owner is STARTED. Collection restarts from scratch
 * after every stop-and-start cycle.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.flow.CombinedFlow
import app.flow.StateCollector

suspend fun observeLifecycleCoroutine(
    owner: LifecycleOwner,
    source: CombinedFlow,
    target: ResultLambda,
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        source.collect(StateCollector(target, 27))
    }
}
