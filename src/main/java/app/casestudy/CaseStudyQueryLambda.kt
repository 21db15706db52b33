package app.casestudy

import app.config4.ClientQueryParams
import app.config4.Feature
import app.content.CaseStudyTopic
import app.content.SignCategory
import app.course.free
import app.params.ParamsHolder
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.sharing.withParams
import feature.SignNameSet
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * The transformLatest block of [StudyQueryHandler]: for the feature, the items of the handler's
 * store that the feature lists, in the feature's order, as the store changes; Loading, Idle and
 * Failure pass on. [kind] is the handler's variant (0 case study items, 3 the signs of the
 * feature's sign categories).
 */
internal class CaseStudyQueryLambda(
    continuation: Any?,
    private val featureId: Any?,
    private val handler: StudyQueryHandler,
    private val params: ParamsHolder,
    private val queryParams: ClientQueryParams,
    private val kind: Int,
) : suspend (FlowCollector<Result<*>>, Result<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<*>>, state: Result<*>) {
        when (state) {
            is Success -> {
                val feature = state.value as Feature
                collector.emitAll(handler.studiesStore.stateFlow.withParams(params).map { items ->
                    when (items) {
                        // Case study topics become items, free when the class's entry says so (as a sign's or a hazard test's).
                        is Success<*> -> Success(feature.itemReferences.mapNotNull { (items.value as Map<*, *>)[it] }.let { found ->
                            // Signs: each sign of the feature's categories with its place in that order.
                            if (kind != 0) SignNameSet(found.flatMap { (it as SignCategory).signReferences }.distinct().withIndex().associate { it.value to it.index })
                            else found.map { topic -> CaseStudyItem(topic as CaseStudyTopic, (topic.classes[queryParams.classId]?.free ?: false)) }
                        })
                        is Failure -> Failure(items.error)
                        Idle -> Idle
                        else -> Loading
                    }
                })
            }
            is Failure -> collector.emit(Failure(state.error))
            Loading -> collector.emit(Loading)
            Idle -> collector.emit(Idle)
        }
    }
}
