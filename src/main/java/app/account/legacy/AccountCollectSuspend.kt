/*
 * A coroutine block that collects any flow into a StateCollector wrapping the given handler; the
 * scope argument is unused.
 */
package app.account.legacy

import app.flow.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class AccountCollectSuspend(
    private val scope: Flow<*>,
    private val target: CollectedValueHandler
) : suspend (CoroutineScope) -> Unit {

    /**
     * Collects the flow into [target].
     */
    override suspend fun invoke(input: CoroutineScope) {
        // Suspends until the flow completes or the caller is cancelled.
        scope.collect(
            StateCollector(target, 14)
        )
    }
}
