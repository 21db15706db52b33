/*
 * Sends the token, paired with true, through the view model's extra delegate, then suspends until
 * the returned flow emits a value that the filter accepts.
 */
package app.main.tasks

import kotlinx.coroutines.flow.first
import app.logging.Logger
import app.result.Result
import app.billing3.UpdateResultFilter

class TokenRefreshJob(
    private val client: CombinedViewModel,
    private val token: String,
) {
    suspend fun run() {
        val raw = client.extraDelegate!!
            .collectRequest(app.config.ParameterInput(Pair(token, true)))
        // first throws NoSuchElementException if the flow completes before any value passes the
        // filter.
        val result = raw.first(UpdateResultFilter(2, null)) as Result<*>
        Logger.debug()
    }
}
