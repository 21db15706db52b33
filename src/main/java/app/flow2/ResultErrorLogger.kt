/*
 * Logs each Failure's error through the holder's errorHandler; the tag is the holder's runtime
 * simple name, or an empty string for an anonymous class.
 */
package app.flow2

import app.result.Failure
import app.result.Result

class ResultErrorLogger(
    private val stateHolder: StateHolderBase
) : suspend (Result<*>) -> Unit {

    override suspend fun invoke(result: Result<*>) {
        if (result is Failure) {
            val exception = result.error
            val logger = stateHolder.errorHandler
            val className = stateHolder::class.simpleName ?: ""
            logger.log(className, exception)
        }
    }
}
