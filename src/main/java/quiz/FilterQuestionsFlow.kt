/*
 * Turns a prior set of sign references into a stream of filtered results. The filter type picks
 * which index state of the feature's base is followed. Each new index value reruns
 * FilterQuestionsLambda with the same references and sign index.
 */
package quiz

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.config4.Feature
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Chooses whether topicIndexState or questionIndexState drives the filtering.
 */
enum class FilterType {
    TOPIC, RIGHT_ANSWERS
}

class FilterQuestionsFlow(
    private val useCase: GetQuizQuestionsUseCase,
    private val quizConfig: Feature,
    private val questionsBySign: Map<String, MutableSet<String>>,
    private val filterType: FilterType
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Result<Set<String>>>, previousResult: Result<Set<String>?>) {
        // Only Success starts filtering. Any other state is forwarded downstream as a single
        // emission.
        when(previousResult) {
            is Success -> {
                val signReferences = previousResult.value
                val base = useCase.baseFeature(quizConfig)
                val lambda = FilterQuestionsLambda(null, useCase, signReferences, questionsBySign, filterType)
                val final = when(filterType) {
                    // flatMapLatest cancels the lambda's flow for the previous index value
                    // whenever a new one arrives.
                    FilterType.TOPIC -> base.topicIndexState.flatMapLatest(lambda)
                    FilterType.RIGHT_ANSWERS -> base.questionIndexState.flatMapLatest(lambda)
                }

                // Suspends until the combined flow completes, forwarding every result it produces.
                flowCollector.emitAll(final)
            }
            is Failure -> flowCollector.emit(Failure(previousResult.error))
            Loading -> flowCollector.emit(Loading)
            Idle -> flowCollector.emit(Idle)
        }
    }
}
