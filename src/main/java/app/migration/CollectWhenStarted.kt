/*
 * Collects config changes only while the lifecycle is at least STARTED.
 */
package app.migration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CollectWhenStarted(
    private val lifecycle: Lifecycle,
    private val changeStream: Flow<Any?>,
    private val changeAction: FetchActions
) {
    suspend operator fun invoke() {
        // Collection is cancelled below STARTED and starts fresh on each return to STARTED.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectConfigUpdates(changeStream, changeAction)()
        }
    }
}
