package raldarel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/**
 * The quiz date of each instant [upstream] emits, with the builder's 4 AM rollover.
 */
class DateFlow(
    private val kind: Int,
    private val upstream: Flow<Instant>,
    private val builder: RaldaRelQuizBuilder
) : Flow<LocalDate> {

    override suspend fun collect(collector: FlowCollector<LocalDate>) {
        upstream.collect { collector.emit(RaldaRelQuizBuilder.computeCutoff(builder, it)) }
    }
}
