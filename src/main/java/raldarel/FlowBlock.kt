package raldarel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Emits the current instant at once and then every [periodMillis] milliseconds, until cancelled.
 */
class FlowBlock(
    private val periodMillis: Long,
    completion: Continuation<*>?
) : suspend (FlowCollector<Instant>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Instant>) {
        while (true) {
            collector.emit(Clock.System.now())
            delay(periodMillis)
        }
    }
}
