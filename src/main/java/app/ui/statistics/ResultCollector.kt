package app.ui.statistics

import app.auth.config.AuthFlowConfig

class ResultCollector(
    private val flow: AuthFlowConfig,
    private val resultsCallback: ResultsUpdater
) {
    /**
     * Suspends until the flow completes or the caller is cancelled, passing each emission on in
     * order.
     */
    suspend fun run() {
        flow.collect {
            resultsCallback.update(it)
        }
    }
}
