/*
 * Passes every value the flow emits to the updater, suspending until the flow ends or is
 * cancelled.
 */
package app.ui.statistics

import kotlinx.coroutines.flow.Flow

class ResultCollector(
    private val flow: Flow<app.result.Result<*>>,
    private val resultsCallback: ResultsUpdater
) {
    suspend fun run() {
        flow.collect {
            resultsCallback.update(it)
        }
    }
}
