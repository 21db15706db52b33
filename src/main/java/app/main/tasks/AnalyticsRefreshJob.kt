/*
 * Collects the state flow and hands each value, cast to Result, to ClockSyncJob.
 */
package app.main.tasks

import app.result.Result
import kotlinx.coroutines.flow.StateFlow

class AnalyticsRefreshJob(
    private val flow: StateFlow<*>,
    private val source: ClockSyncJob,
) {
    suspend fun run(): Unit = flow.collect { source.run(it as Result<*>) }
}
