// Branches of app.docs.ProgressLambda for case indexes no file in the tree constructs (quiz topic progress, daily fail quizzes, feature stats, item progress, the state holder), moved verbatim; kept out of the build.
package app.docs

import app.casestudy.StudyFeature
import app.casestudy.CaseStudiesProgressInput
import app.util2.ConstantsHolder
import content.DirectItemSource
import content.ItemSource
import content.LoadedItemSource
import app.course.CourseContent
import app.course.CourseProgressInput
import raldarel.ClassFeatureInput
import raldarel.FeatureInput
import dailystats.FeatureStatsUseCase
import app.data.FirestoreRepository
import dispatchers.AppDispatchers
import app.result.dataOrNull
import extensions.featureProgressFlow
import flows.SingleValueFlow
import models.ProgressFlowInput
import app.flow2.ParamStateHolder
import quiz.FilterResultsFlow
import quiz.GetQuizTopicProgressUseCase
import quiz.ProgressFetchLambda
import quiz.QuizFeatureInput
import sources.ItemProgressRepository
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.data.stats.FailedQuizLoader
import topics.KeyedFlow
import topics.KeyedFlowAction
import topics.KeyedResultFlow
import topics.KeyedTransformLambda
import topics.TopicProgressRepository
import util.log
import util.snapshotsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import nc.r0
import Nc.Z_2
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * A suspend lambda that turns one incoming value into a stream of progress or stats states and
 * emits it into the collector, with the branch picked by caseIndex. The source, key and scope
 * fields hold different objects in each branch and are cast to them there, so an object of the
 * wrong type fails at the cast. Case 2 maps quiz results to topic progress, case 3 reads failed
 * quizzes ordered by collectedFor, cases 4 and 5 combine one flow per feature or item into a list,
 * and any other index asks a ParamStateHolder.
 */
class ProgressLambdaParts(val caseIndex: Int, val source: Any?, val key: Any?, val scope: Any?) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<Any?>,
        value: Any?,
    ) {
        // Cases 0, 1 and any index above 5 all fall through to the else branch.
        when (caseIndex) {
            2 -> {
                val result = value as Result<*>
                // Non-Success states are emitted again as new instances, and a Failure keeps its
                // error.
                when (result) {
                    is Success -> {
                        val quizResults = result.value as Map<*, *>
                        val useCase = source as GetQuizTopicProgressUseCase
                        val quizProgressfeatureinput = key as QuizFeatureInput
                        useCase.logger.debug(
                            message = "${quizProgressfeatureinput.featureId}: results changed; size: ${quizResults.size}",
                            tag = useCase.tag,
                        )
                        // An empty result set maps straight to Idle; otherwise the feature's progress is fetched.
                        val progressFlow = if (quizResults.isEmpty()) {
                            SingleValueFlow(Idle, 2)
                        } else {
                            val dispatchers = scope as AppDispatchers
                            // Progress is fetched only when there are results, and
                            // ProgressFetchLambda gets the results map along with the input and
                            // dispatchers.
                            featureProgressFlow(
                                useCase.repository.featureDataSource,
                                quizProgressfeatureinput.featureId
                            ).r0(dispatchers).transformLatest(
                                ProgressFetchLambda(
                                    source as GetQuizTopicProgressUseCase,
                                    dispatchers,
                                    quizProgressfeatureinput,
                                    quizResults,
                                    0,
                                )
                            )
                        }
                        // emitAll collects progressFlow inside this call, so the invocation does
                        // not return until that flow completes or is cancelled.
                        flowCollector.emitAll(progressFlow)
                    }
                    is Failure -> flowCollector.emit(Failure(error = result.error))
                    Loading -> flowCollector.emit(Loading)
                    Idle -> flowCollector.emit(Idle)
                }
            }
            3 -> {
                // Here value is the user id. The source must be a FilterResultsFlow whose source
                // is a FirestoreRepository, scope must be the ClassFeatureInput and key the
                // AppDispatchers.
                val uid = value as String
                val repository = (source as FilterResultsFlow).source as FirestoreRepository
                val classFeatureInput = scope as ClassFeatureInput
                val classId = classFeatureInput.classId
                val afterDate = classFeatureInput.afterCollectDate.toString()
                val featureId = classFeatureInput.featureId
                var query = repository.failQuizzesPath(uid, classId, featureId).query()
                // When the date string is empty, no lower bound is added and every fail quiz of
                // the class and feature is read.
                if (afterDate.isNotEmpty()) {
                    // The bound is inclusive, so a quiz collected exactly on afterDate is kept.
                    query = query.whereGreaterThanOrEqualTo("collectedFor", afterDate)
                }
                // Firestore needs the first orderBy on the field that carries the range filter, so
                // ordering by collectedFor keeps the filtered query valid.
                val quizzesFlow = query.orderBy("collectedFor").snapshotsFlow(
                    "getDailyStatFailQuizzes[$classId][$featureId]: after date: $afterDate | before date: "
                )
                // If this gives null, the elvis below falls back to the plain query flow.
                val dispatchedFlow = quizzesFlow.r0(key as AppDispatchers)
                // With mapLatest, a new snapshot cancels the FailedQuizLoader work still running
                // for the previous one.
                flowCollector.emitAll(
                    (dispatchedFlow ?: quizzesFlow).mapLatest(
                        FailedQuizLoader(source = repository, classId = classId, featureId = featureId)
                    )
                )
            }
            4 -> {
                // Only the keys, which are feature ids, are used; the map values are ignored.
                val features = value as Map<*, *>
                val progressFlows = ArrayList<Flow<Any?>>(features.size)
                for ((featureKey, _) in features) {
                    val featureId = featureKey as String
                    val topicProgress = (scope as TopicProgressRepository).progressFlow
                    val dispatchers = key as AppDispatchers
                    // The one shared topic progress flow is narrowed per feature by a
                    // KeyedTransformLambda built with that feature id.
                    val transformed = topicProgress.r0(dispatchers).mapLatest(KeyedTransformLambda(featureId))
                    val input = FeatureInput(featureId, transformed)
                    val statsFlow = (source as FeatureStatsUseCase).statsFlow(dispatchers, input).r0(dispatchers)
                    val actionFlow = statsFlow.onEach(KeyedFlowAction(featureId))
                    progressFlows.add(KeyedResultFlow(actionFlow, featureId, 0))
                }
                // combine emits only after every flow has emitted at least once. Over no flows it
                // emits nothing, so an empty map gets an empty list here instead.
                if (progressFlows.isEmpty()) flowCollector.emit(emptyList<Any?>()) else flowCollector.emitAll(combine(progressFlows) { it.toList() })
            }
            5 -> {
                // Here value maps item ids to their progress Results, source maps item ids to
                // ItemSource, key is the ItemProgressRepository and scope the AppDispatchers.
                val quizProgress = value as Map<String, Result<*>?>
                ConstantsHolder.defaultInstance.debug()
                val progressFlows = ArrayList<Flow<Any?>>()
                for ((itemKey, itemValue) in source as Map<*, *>) {
                    val itemId = itemKey as String
                    val itemSource = itemValue as ItemSource
                    val dispatchers = scope as AppDispatchers
                    val itemFlow = when (itemSource) {
                        is DirectItemSource -> {
                            // Every DirectItemSource reads the same repository progress flow,
                            // tagged with its own item and source.
                            val progressFlow = (key as ItemProgressRepository).progressFlow.r0(dispatchers)
                            Z_2(Z_2(progressFlow, itemSource, itemId, 3), itemId, itemSource, 4).r0(dispatchers)
                        }
                        is LoadedItemSource -> {
                            // If quizProgress has no entry for the item or that entry holds no
                            // data, or the data is of another entry type, itemFlow is null and the
                            // item is left out. Data that is not a ProgressEntry at all fails the
                            // cast.
                            when (val entry = quizProgress[itemId]?.dataOrNull() as ProgressEntry?) {
                                is TopicProgressEntry ->
                                    KeyedFlow(entry.progressFlow.r0(dispatchers), itemId, 3).r0(dispatchers)
                                is QuizProgressEntry ->
                                    KeyedFlow(entry.progressFlow.r0(dispatchers), itemId, 4).r0(dispatchers)
                                is CaseStudyProgressEntry ->
                                    KeyedFlow(entry.progressFlow.r0(dispatchers), itemId, 5).r0(dispatchers)
                                else -> null
                            }
                        }
                    }
                    // Each kept item flow is wrapped with its id under kind 2 before the combine.
                    itemFlow?.let { progressFlows.add(KeyedFlow(it, itemId, 2)) }
                }
                // If no item produced a flow, an empty list is emitted directly.
                if (progressFlows.isEmpty()) flowCollector.emit(emptyList<Any?>()) else flowCollector.emitAll(combine(progressFlows) { it.toList() })
            }
            else -> {
                // In the else branch, value must be a ProgressFlowInput. The flow that observe
                // returns is emitted as it is, with key as the dispatchers and scope passed along
                // without a cast.
                val progressFlowInput = value as ProgressFlowInput
                flowCollector.emitAll(
                    (source as ParamStateHolder).observe(
                        key as AppDispatchers,
                        progressFlowInput,
                        scope,
                    )
                )
            }
        }
    }
}
