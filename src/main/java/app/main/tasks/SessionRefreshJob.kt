/*
 * Collects the flow into a StateCollector built around the SessionSource.
 */
package app.main.tasks

import kotlinx.coroutines.flow.Flow

class SessionRefreshJob(
    private val flow: Flow<*>,
    private val source: SessionSource,
) {
    suspend fun run() = flow.collect(app.flow.StateCollector(source, 12))
}
