package app.billing3

import app.config.ReviewDataViewModel
import app.result.Idle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** While the review button may show, the review data; otherwise Idle. */
class ReviewDataLoader(
    private val continuation: Any?,
    private val reviewData: ReviewDataViewModel,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, show: Any?) {
        if (show == true) collector.emitAll(reviewData.reviewData) else collector.emit(Idle)
    }
}
