/*
 * Turns parameters into a flow in one of two modes fixed at construction: mode 0 reduces a
 * feature's stored quiz results to per-filter totals, counted answers and correct answers, and
 * mode 1 follows a data source's current value into a repository observation. The constructors
 * store their dependencies untyped in primary and secondary, and vFlow casts them back by kind.
 * The parameters must therefore have the type that the chosen mode casts to. Both modes switch to
 * the newest upstream with flatMapLatest and pass the collect scope on through withParams.
 */
package quiz

import datasource.DataSource
import app.docs.GetFeatureFlowsUseCase
import flows.flowFor
import flows.quizResults
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import app.logging.Logger
import params.FlowParameters
import repository.Repository
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success
import app.params.ParamsHolder
import app.sharing.withParams
import app.flow2.ClientKeyedStateHolder
import app.progress2.FixedScoreQuizResult

/**
 * Builds one of two flows, chosen by the constructor: per-filter quiz result stats
 * for a base feature, or a flow derived from a [DataSource] and a [Repository].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FilterResultsFlow : ClientKeyedStateHolder<Any, Any?> {

    /**
     * 0 selects the quiz-stats mode and 1 the data-source mode; any other value would also take
     * the else branch.
     */
    private val kind: Int
    /**
     * Mode 0 keeps the logger here and the feature-flows use case in secondary; mode 1 keeps the
     * data source here and the repository in secondary.
     */
    private val primary: Any
    private val secondary: Any

    constructor(
        coroutineDispatcher: CoroutineDispatcher,
        logger: Logger,
        collectionFetchUseCase: GetFeatureFlowsUseCase,
    ) : super(coroutineDispatcher, logger, 1) {
        kind = 0
        primary = logger
        secondary = collectionFetchUseCase
    }

    constructor(
        coroutineDispatcher: CoroutineDispatcher,
        logger: Logger,
        dataSource: DataSource,
        repository: Repository,
    ) : super(coroutineDispatcher, logger, 1) {
        kind = 1
        primary = dataSource
        secondary = repository
    }

    override fun vFlow(collectScope: ParamsHolder, parameters: Any): Flow<Any?> = when (kind) {
        0 -> {
            // A mismatched parameter type throws ClassCastException here; flowFor yields a flow of
            // inner flows, of which flatMapLatest follows only the newest.
            val input = parameters as GetQuizResultsStatsUseCaseInput
            (secondary as GetFeatureFlowsUseCase).quizResults.flowFor(input.baseFeatureId)
                .withParams(collectScope)
                .flatMapLatest { it }
                .withParams(collectScope)
                .mapLatest { results ->
                    when (results) {
                        is Success<*> -> {
                            // Results are walked in this map's iteration order, which decides
                            // which answers fill each filter's 200-answer window.
                            val resultMap = results.value as Map<String, FixedScoreQuizResult>
                            (primary as Logger).debug(
                                "[GetQuizResultsStatsUseCase]: Processing results for $input and resultMap size ${resultMap.size}"
                            )
                            val filters = input.filterParameters
                            // One accumulator for each filter id, in the order of filters;
                            // remaining shrinks as answers are counted, so a filter counts at most
                            // 200 answers across all results.
                            val accumulators = filters.mapValues {
                                FilterStatsAccumulator().apply {
                                    total = 0
                                    remaining = 200
                                    correct = 0
                                }
                            }

                            // Once no filter has answers left to count, later results only add to totals.
                            var countingDone = false
                            for ((_, quizResult) in resultMap) {
                                var sharedCount = 0
                                // Totals grow for every known filter. sharedCount ends positive
                                // only when every entry is a requested filter and all counts are
                                // equal and nonzero: {a:3, b:3} gives 3, while {a:3, b:2} or an
                                // unknown key gives 0.
                                quizResult.filtersCount.entries.forEachIndexed { index, (filterId, count) ->
                                    if (filters.containsKey(filterId)) {
                                        accumulators[filterId]?.total = (accumulators[filterId]?.total ?: 0) + count
                                        sharedCount = if (index == 0 || sharedCount == count) count else 0
                                    } else {
                                        sharedCount = 0
                                    }
                                }

                                val allFiltersShareCount = sharedCount > 0
                                // With shared counts the result's own filter keys are used;
                                // otherwise the config's filters that the request also asks for.
                                val filterSet: Set<String> = if (allFiltersShareCount) {
                                    quizResult.filtersCount.keys
                                } else {
                                    quizResult.config.filters.filter { filters.containsKey(it) }.toSet()
                                }
                                // True also when the config lists as many requested filters as the
                                // request has; either way every answer then counts for all of
                                // filterSet, with no extraFilters check.
                                val coversAllFilters = allFiltersShareCount || filterSet.size == filters.size

                                if (!countingDone) {
                                    val answers = quizResult.correctness
                                    val startIndexes = LinkedHashMap<String, Int>()
                                    for (filterId in accumulators.keys) {
                                        // Counting starts at the last remaining answers: 250
                                        // answers with remaining 200 give start 50, and 30 answers
                                        // give -170, which is raised to 0. Remaining 0 gives start
                                        // == size, outside the indices, so that filter gets no
                                        // entry.
                                        val start = (answers.size - (accumulators[filterId]?.remaining ?: 0))
                                            .takeIf { it >= 0 } ?: 0
                                        start.takeIf { it in answers.indices }?.let { startIndexes[filterId] = it }
                                    }

                                    // No start with some answers means every filter has used its
                                    // 200; later results then only add totals. Empty answers never
                                    // set the flag.
                                    if (startIndexes.isEmpty() && answers.isNotEmpty()) {
                                        countingDone = true
                                    } else if (quizResult.legacy) {
                                        // Legacy results count every answer from start to the end,
                                        // e.g. start 50 of 250 takes 200 answers and leaves
                                        // remaining 0.
                                        for (filterId in filterSet) {
                                            val start = startIndexes[filterId] ?: continue
                                            for (correct in answers.subList(start, answers.size)) {
                                                accumulators[filterId]!!.remaining = accumulators[filterId]!!.remaining - 1
                                                if (correct) {
                                                    accumulators[filterId]!!.correct = accumulators[filterId]!!.correct + 1
                                                }
                                            }
                                        }
                                    } else {
                                        // Each answer counts when its order lies in the filter's
                                        // window, and its correctness is read at that order; when
                                        // not all filters are covered, only filters also in its
                                        // extraFilters count it.
                                        for ((_, answer) in quizResult.answers) {
                                            val answerFilters =
                                                if (coversAllFilters) filterSet else filterSet.intersect(answer.extraFilters)
                                            for (filterId in answerFilters) {
                                                val start = startIndexes[filterId] ?: continue
                                                if (answer.order in start until answers.size) {
                                                    accumulators[filterId]!!.remaining = accumulators[filterId]!!.remaining - 1
                                                    if (answers[answer.order]) {
                                                        accumulators[filterId]!!.correct = accumulators[filterId]!!.correct + 1
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The middle value is the number of answers counted, 200 minus
                            // remaining, floored at 0: remaining 170 gives 30. The null check
                            // passes for every key because the keys come from filters.
                            val filterStats =
                                accumulators.mapValuesTo(LinkedHashMap<String, QuizFilterStats>()) { (filterId, accumulator) ->
                                    QuizFilterStats(
                                        accumulator.total,
                                        ((if (filters[filterId] != null) 200 else 0) - accumulator.remaining)
                                            .takeIf { it >= 0 } ?: 0,
                                        accumulator.correct,
                                    )
                                }

                            Success(
                                GetQuizResultsStatsUseCaseOutput(
                                    input.baseFeatureId,
                                    filterStats
                                )
                            )
                        }
                        is Failure -> Failure(results.error)
                        Loading -> Loading
                        Idle -> Idle
                    }
                }
        }
        else -> {
            // Each new data value restarts repository.observe with the same FlowParameters and
            // cancels the previous observation.
            val flowParameters = parameters as FlowParameters
            (primary as DataSource).data
                .withParams(collectScope)
                .flatMapLatest { value ->
                    (secondary as Repository).observe(value, flowParameters).withParams(collectScope)
                }
        }
    }
}
