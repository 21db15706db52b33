package app.handlers

import app.result.Failure
import kotlinx.coroutines.flow.FlowCollector

/** Catches a flow's error and emits it as a Failure in its place. */
class FlowCatchLambda(
    private val kind: Int,
    private val continuation: Any?,
    private val arity: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emit(Failure(error))
    }
}
