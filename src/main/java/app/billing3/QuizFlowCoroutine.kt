/*
 * Builds derived flows for feature contents, quiz results and progress. Each uses transformLatest,
 * so a new upstream value cancels the inner collection started for the previous value. The inner
 * flows are bound to the dispatcher scope, and their data comes from the ResultsDelegate: its
 * feature flow collector, keyFlow and progressRepository. Each inner flow is combined or flattened
 * into a single emission stream.
 */
package app.billing3

import app.docs.toFeatureContentResult
import app.flowext.bindTo
import app.flowext.toStateFlow
import app.progress.ProgressRequest
import app.progress.keyedBy
import app.quizconfig.QuizResultConfig
import app.quizresults.withFeaturePath
import app.result.AuthException
import app.result.AuthErrorCode
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

/** Quiz related flows that always follow the latest upstream value. **/
internal class QuizFlowCoroutine(
    private val dispatcher: CoroutineScope,
    private val viewModel : ResultsDelegate
) {

    /**
     * For each features map, the feature flow collector is bound to the scope and held as state.
     * Each value it holds is mapped to the delegate's feature contents for the current map, with
     * flatMapLatest dropping the contents built for older feature flows.
     */
    operator fun invoke(featuresFlow: Flow<Map<String, Any>>) =
        featuresFlow.transformLatest { featuresMap ->
            Timber.d("Features changed")
            val featureContents = viewModel.getFeatureFlowsUseCase.flowCollector
                .bindTo(dispatcher)
                .toStateFlow()
                .flatMapLatest { featureFlows ->
                    viewModel.getFeatureContents(featuresMap, featureFlows, dispatcher)
                }
            // emitAll suspends this block until the inner flow completes or a newer features map
            // cancels it.
            emitAll(featureContents)
        }

    fun quizResults(configFlow: Flow<QuizResultConfig>) =
        configFlow.transformLatest { config ->
            val featurePathIds = config.featurePathIds
            Timber.d("Quiz result feature path ids: $featurePathIds")
            // An empty id list yields one Failure carrying VALIDATION_ERROR instead of a combined
            // result. The outer flow stays active for later configs.
            val results = if (featurePathIds.isEmpty()) {
                flowOf(
                    Failure(
                        AuthException(
                            "No quiz result list feature path ids were set. Can't determine quiz list. Users will be able to attempt unlimited quiz",
                            AuthErrorCode.VALIDATION_ERROR
                        )
                    )
                )
            } else {
                val lists = featurePathIds.map { featurePathId ->
                    Timber.d("Loading quiz results for $featurePathId")
                    viewModel.keyFlow(featurePathId)
                        .withFeaturePath(featurePathId)
                        .bindTo(dispatcher)
                }
                // combine emits only after every per-path flow has emitted once. The list keeps
                // the order of featurePathIds: ids [a, b] give Success([resultA, resultB]).
                combine(lists) { array -> Success(array.toList()) }
            }
            emitAll(results)
        }

    fun progressResults(progressFlow: Flow<Map<String, Map<String, Any>>>) =
        progressFlow.transformLatest { progressMap ->
            Timber.d("Progress map: $progressMap")
            // Each progress entry becomes one request built from its inner map and key. keyedBy
            // pairs each result with its key, so array.toMap() can rebuild a map keyed like
            // progressMap.
            val lists = progressMap.map { (key, value) ->
                viewModel.progressRepository.getProgress(dispatcher, ProgressRequest(value, key))
                    .toFeatureContentResult()
                    .keyedBy(key)
            }
            emitAll(combine(lists) { array -> array.toMap() })
        }
}
