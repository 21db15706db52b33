package app.config

import app.result.Failure
import app.result.Result
import kotlinx.coroutines.flow.FlowCollector

// Catch step of the state holders: a failure upstream is emitted as a Failure result.
class FailureCatcher(
    private val owner: Any?,
    private val continuation: Any?,
    private val kind: Int
) : suspend (FlowCollector<Result<*>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<*>>, error: Throwable) {
        collector.emit(Failure(error))
    }
}
