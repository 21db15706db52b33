/*
 * Collects the state flow and hands each value, cast to Result, to ClockCheckJob.
 */
package app.main.tasks

import app.result.Result
import kotlinx.coroutines.flow.StateFlow

class PremiumRefreshJob(
    private val flow: StateFlow<*>,
    private val target: ClockCheckJob,
) {
    suspend fun run(): Unit = flow.collect { target.run(it as Result<*>) }
}
