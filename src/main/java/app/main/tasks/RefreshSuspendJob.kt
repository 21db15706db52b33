/*
 * Collects the flow into a StateCollector built around the RefreshHandler callback.
 */
package app.main.tasks

import kotlinx.coroutines.flow.Flow

class RefreshSuspendJob(
    private val state: Flow<*>,
    private val callback: RefreshHandler,
) {
    suspend fun run() = state.collect(app.flow.StateCollector(callback, 9))
}
