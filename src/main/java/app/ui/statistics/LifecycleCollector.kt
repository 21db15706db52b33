/*
 * Collects the result flow into the updater only while the owner is at least STARTED. Collection
 * restarts on each start, and run suspends until the owner is destroyed.
 */
package app.ui.statistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollector(
    private val lifecycle: LifecycleOwner,
    private val flow: Flow<app.result.Result<*>>,
    private val collector: ResultsUpdater
) {
    suspend fun run() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ResultCollector(flow, collector).run()
        }
    }
}
