package app.params

import app.result.Failure
import kotlinx.coroutines.flow.FlowCollector

// Last catch before a state is fed: anything still thrown becomes a Failure.
class FallbackHandler(
    private val kind: Int,
    private val continuation: Any?,
    private val flags: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emit(Failure(error))
    }
}
