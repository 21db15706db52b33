/*
 * Stores each non-null fail date as a parameter request, the last date before the first. Each
 * request waits for the first emission that satisfies ResultReadyPredicate before its debug log.
 */
package app.firebase.decode

import app.config.InputFlowFactory
import app.config.ParameterInput
import app.course2.ResultReadyPredicate
import kotlinx.coroutines.flow.first
import app.logging.Logger

suspend fun InputFlowFactory.saveFailDates(
    lastFailDate: String?,
    firstFailDate: String?,
) {
    if (lastFailDate != null) {
        requestFlow(ParameterInput("last_daily_fail_quiz_date" to lastFailDate)).first(ResultReadyPredicate())
        Logger.debug()
    }

    if (firstFailDate == null) return

    requestFlow(ParameterInput("first_daily_fail_quiz_date" to firstFailDate)).first(ResultReadyPredicate())
    Logger.debug()
}
