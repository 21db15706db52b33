/*
 * Handles an exception caught from a ConfigRepository JSON pipeline: it logs the exception with a
 * suffix naming that pipeline, then emits it as a Failure.
 */
package app.billing3

import kotlinx.coroutines.flow.FlowCollector
import app.result.Failure

/** Logs a JSON parse failure and emits it downstream as an [ErrorState]. */
class ParseErrorHandler(
    private val repository: ConfigRepository,
    private val type: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable) {
        // Type 0 names the on-boarding JSON; any other type, such as 1, names the platform config.
        val type = when (type) {
            0 -> "_on_boarding_page_json"
            else -> "_android_platform_config_json"
        }
        repository.logger.error("ConfigViewModelDelegate: parse ${repository.clientConfig}$type error", p2)
        p1.emit(Failure(p2))
    }
}
