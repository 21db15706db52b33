package app.docs

import app.progress2.CollectionType
import combining.CombinedFlow
import app.config4.ContentKind
import app.course.GetCourseContentUseCase
import flowutil.featureStateFlow
import flowutil.successOnly
import functions.FunctionAdapter
import app.jallero.GetJalleRoProgressUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import logging.debug
import merging.ArrayCombineFlow
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import settings.SourceTransform
import sharing.ErrorHandler
import sharing.SubscriptionContext
import study.CaseStudyStore
import app.casestudy.StudyQueryHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * Turns each emission of a name -> (resultPath, kind) map into a name -> FeatureSource map and
 * forwards it to delegate. Every value received produces exactly one value sent to delegate.
 */
class FeatureFlowBuilder(
    val delegate: FlowCollector<Result<Map<String, Result<FeatureSource>>>>,
    val host: GetFeatureFlowsUseCase,
    val topicSource: GetCourseContentUseCase,
    val quizSource: CaseStudyStore,
    val surveySource: StudyQueryHandler,
    val caseStudySource: StudyQueryHandler,
    val caseStudyTopicSource: CaseStudyStore,
    val hazardCacheSource: GetJalleRoProgressUseCase,
    val hazardSource: CaseStudyStore
) : FlowCollector<Result<Map<String, Pair<String, ContentKind?>>>> {
    override suspend fun emit(value: Result<Map<String, Pair<String, ContentKind?>>>) {
        val newValue = when (value) {
            is Success -> {
                // Logs the whole incoming map on every Success, one line per emission.
                host.flagRepository.debug("building feature flows for ${value.value}")
                // One cache per received map is shared by every feature built from it. A new
                // upstream emission starts with an empty cache, so nothing is reused across
                // emissions.
                val flowCache = LinkedHashMap<Any, Any>()
                val stepCache = StepCache(0, flowCache, host)
                // mapValues keeps every input key and its iteration order, so the output map has
                // the same names as the input. Each name gets Success(feature) or Idle.
                val result = value.value.mapValues { (name, pathAndType) ->
                    val (resultPath, type) = pathAndType
                    if (type != null) {
                        host.flagRepository.debug("building feature $name, resultPath: $resultPath, type: $type")
                        when (type) {
                            ContentKind.Quiz -> {
                                val collectionType = CollectionType.Quiz
                                val quizStepsFlow = stepCache(resultPath, type, collectionType)
                                // Progress is reduced to its key list before being passed on;
                                // Failure keeps its throwable and Loading and Idle are forwarded
                                // unchanged.
                                val selectedQuizFlow = host.collectionProgress(
                                    resultPath,
                                    collectionType,
                                    FlowDispatcherP(quizStepsFlow, 4).mapLatest { progress ->
                                        // Reduces a progress map to the list of its keys.
                                        when (progress) {
                                            is Success<*> -> Success(progress.value.keys.toList())
                                            is Failure -> Failure(progress.error)
                                            Loading -> Loading
                                            Idle -> Idle
                                        }
                                    }
                                )
                                val settingsFlow = FlowDispatcherP(host.settingsStore.uiStateHolder.distinctUntilChanged(), 8)
                                val authStateFlow = host.authViewModel.uiStateHolder
                                // Recomputed when either the settings or the auth state changes.
                                // Settings duplicates are already dropped above.
                                val courseNameFlow = combine(settingsFlow, authStateFlow, AuthStateCombiner(host, resultPath, null, 1))
                                val quizProgressFlow = FlowDispatcherP(stepCache(resultPath, type, collectionType), 4)
                                val progressFlows = listOf(
                                    selectedQuizFlow,
                                    courseNameFlow,
                                ).toList().toTypedArray()
                                // Combines the selected quiz keys with the course-name flow for
                                // this resultPath.
                                val selectedPathFlow = host.mapWithProgress(
                                    CombinedFlow(progressFlows, 1),
                                    resultPath = resultPath
                                )
                                val configSource = host.configSource
                                val testLoggableFlow = FlowDispatcherP(configSource.state.featureStateFlow(name), 3)
                                    .distinctUntilChanged()
                                    .transformLatest(FeatureStateTransform(null, host, 3))
                                    .distinctUntilChangedBy(FunctionAdapter(FeatureKeySelector(0), 26))
                                val canSubmitFeatureFlow = FlowDispatcherP(configSource.state.featureStateFlow(name), 2)
                                    .distinctUntilChanged()
                                    .transformLatest(FeatureStateTransform(null, host, 1))
                                    .distinctUntilChanged()
                                // Unlike the two flows above, this one has no distinctUntilChanged
                                // after the transform, so equal consecutive outputs are all
                                // delivered.
                                val currentCompletedTestFlow = FlowDispatcherP(configSource.state.featureStateFlow(name), 1)
                                    .distinctUntilChanged()
                                    .transformLatest(FeatureStateTransform(null, host, 0))
                                Success(
                                    FeatureSource.QuizFeature(
                                        name = name,
                                        resultPath = resultPath,
                                        selectedQuizFlow = quizProgressFlow,
                                        selectedPathFlow = selectedPathFlow,
                                        testLoggableFlow = testLoggableFlow,
                                        canSubmitFeatureFlow = canSubmitFeatureFlow,
                                        currentCompletedTestFlow = currentCompletedTestFlow,
                                        courseNameFlow = courseNameFlow
                                    )
                                )
                            }

                            ContentKind.Course -> {
                                // Shares the course content as a state flow that runs while subscribed.
                                val cacheStarted = SharingStarted.WhileSubscribed(5000)
                                // Starts as Loading so collectors see Loading, not nothing, before
                                // the source's first value arrives.
                                val cacheState = MutableStateFlow<Result<Any?>>(Loading)
                                // Sharing is driven by this state flow's own subscriber count.
                                // With WhileSubscribed(5000) the source is kept for 5 seconds
                                // after the last collector leaves, so a quick resubscribe does not
                                // restart it.
                                val cacheContext = SubscriptionContext(cacheState.subscriptionCount, cacheStarted)
                                val topicFlow = topicSource.observe(cacheContext, name)
                                nc.A_2.N(topicFlow.catch(ErrorHandler(3, null, 0)), host.scope, cacheState)
                                val topicCacheFlow = cacheState.asStateFlow()
                                val topicType = CollectionType.Topic
                                val topicProgressFlow = FlowDispatcherP(stepCache(resultPath, type, topicType), 6)
                                val subtopicType = CollectionType.Subtopic
                                val subtopicProgressFlow = FlowDispatcherP(stepCache(resultPath, type, subtopicType), 6)
                                val quizType = CollectionType.Quiz
                                val quizProgressFlow = FlowDispatcherP(stepCache(resultPath, type, quizType), 4)
                                val selectedTopicFlow = host.collectionProgress(
                                    resultPath,
                                    topicType,
                                    topicProgressFlow.mapLatest { progress ->
                                        when (progress) {
                                            is Success<*> -> Success(progress.value.keys.toList())
                                            is Failure -> Failure(progress.error)
                                            Loading -> Loading
                                            Idle -> Idle
                                        }
                                    }
                                )
                                val selectedSubtopicFlow = host.collectionProgress(
                                    resultPath,
                                    subtopicType,
                                    subtopicProgressFlow.mapLatest { progress ->
                                        when (progress) {
                                            is Success<*> -> Success(progress.value.keys.toList())
                                            is Failure -> Failure(progress.error)
                                            Loading -> Loading
                                            Idle -> Idle
                                        }
                                    }
                                )
                                val selectedQuizFlow = host.collectionProgress(
                                    resultPath,
                                    quizType,
                                    quizProgressFlow.mapLatest { progress ->
                                        when (progress) {
                                            is Success<*> -> Success(progress.value.keys.toList())
                                            is Failure -> Failure(progress.error)
                                            Loading -> Loading
                                            Idle -> Idle
                                        }
                                    }
                                )
                                val settingsFlow = FlowDispatcherP(host.settingsStore.uiStateHolder.distinctUntilChanged(), 8)
                                val authStateFlow = host.authViewModel.uiStateHolder
                                // The same settings/auth combination as courseNameFlow in the
                                // Quiz branch, exposed here as fullFeedbackFlow.
                                val fullFeedbackFlow = combine(settingsFlow, authStateFlow, AuthStateCombiner(host, resultPath, null, 1))
                                // This branch keeps a separate state and context from the course
                                // cache, so progress storing stays active only while
                                // storedProgressFlow has collectors.
                                val progressStarted = SharingStarted.WhileSubscribed(5000)
                                val progressState = MutableStateFlow<Result<Any?>>(Loading)
                                val progressContext = SubscriptionContext(progressState.subscriptionCount, progressStarted)
                                // Only Success values take part in the selection. Loading or
                                // Failure progress does not reach the combiner, which keeps its
                                // last successful inputs.
                                val topicSuccessFlow = topicProgressFlow.successOnly()
                                val subtopicSuccessFlow = subtopicProgressFlow.successOnly()
                                val selectionCombiner = SelectionCombiner(null, host, name)
                                // The order is cache, topic progress, subtopic progress. The
                                // combiner receives the values in this array order.
                                val selectionFlows = arrayOf(topicCacheFlow, topicSuccessFlow, subtopicSuccessFlow)
                                val selectionFlow = nc.A_2.r0(
                                    ArrayCombineFlow(selectionFlows, selectionCombiner),
                                    progressContext
                                )
                                // transformLatest cancels a store still in progress when a newer
                                // selection arrives, so only the latest selection finishes
                                // storing.
                                val storedFlow = selectionFlow.transformLatest(
                                    StoreProgress(null, host, name, quizSource, 0)
                                )
                                nc.A_2.N(storedFlow.catch(ErrorHandler(3, null, 0)), host.scope, progressState)
                                // Read-only view. progressState is written only by the collection
                                // started just above.
                                val storedProgressFlow = progressState.asStateFlow()
                                val otherFlows = listOf(
                                    selectedTopicFlow,
                                    selectedSubtopicFlow,
                                    selectedQuizFlow,
                                    fullFeedbackFlow,
                                ).toList().toTypedArray()
                                // The array order is topic, subtopic, quiz, then feedback.
                                val selectedPathFlow = host.mapWithProgress(
                                    CombinedFlow(otherFlows, 2),
                                    resultPath = resultPath
                                )
                                Success(
                                    FeatureSource.TopicsKeyFeature(
                                        name = name,
                                        resultPath = resultPath,
                                        featureCacheFlow = topicCacheFlow,
                                        topicProgressFlow = topicProgressFlow,
                                        subtopicProgressFlow = subtopicProgressFlow,
                                        quizProgressFlow = quizProgressFlow,
                                        storedProgressFlow = storedProgressFlow,
                                        selectedTopicFlow = selectedTopicFlow,
                                        selectedSubtopicFlow = selectedSubtopicFlow,
                                        selectedQuizFlow = selectedQuizFlow,
                                        selectedPathFlow = selectedPathFlow,
                                        fullFeedbackFlow = fullFeedbackFlow
                                    )
                                )
                            }

                            // Only the sign cache is exposed; this kind has no progress or
                            // resultPath-based flows.
                            ContentKind.Signs -> {
                                val cacheStarted = SharingStarted.WhileSubscribed(5000)
                                val cacheState = MutableStateFlow<Result<Any?>>(Loading)
                                val cacheContext = SubscriptionContext(cacheState.subscriptionCount, cacheStarted)
                                val signFlow = surveySource.observe(cacheContext, name)
                                nc.A_2.N(signFlow.catch(ErrorHandler(3, null, 0)), host.scope, cacheState)
                                val signCacheFlow = cacheState.asStateFlow()

                                Success(
                                    FeatureSource.SignsFeature(
                                        name = name,
                                        signCacheFlow = signCacheFlow,
                                    )
                                )
                            }

                            ContentKind.CaseStudies -> {
                                val cacheStarted = SharingStarted.WhileSubscribed(5000)
                                val cacheState = MutableStateFlow<Result<Any?>>(Loading)
                                val cacheContext = SubscriptionContext(cacheState.subscriptionCount, cacheStarted)
                                val caseStudyFlow = caseStudySource.observe(cacheContext, name)
                                nc.A_2.N(caseStudyFlow.catch(ErrorHandler(3, null, 0)), host.scope, cacheState)
                                val caseStudyCacheFlow = cacheState.asStateFlow()
                                val collectionType = CollectionType.CaseStudyTopics
                                val topicProgressFlow = FlowDispatcherP(stepCache(resultPath, type, collectionType), 6)
                                val progressStarted = SharingStarted.WhileSubscribed(5000)
                                val progressState = MutableStateFlow<Result<Any?>>(Loading)
                                val progressContext = SubscriptionContext(progressState.subscriptionCount, progressStarted)
                                // Uses the progress context, not the cache context, so this flow's
                                // lifetime follows collectors of caseStudyProgressFlow.
                                val cachedIdsFlow = nc.A_2.r0(MappedStateFlow(caseStudyCacheFlow, 0), progressContext)
                                val combinedFlow = nc.A_2.r0(
                                    combine(cachedIdsFlow, topicProgressFlow.successOnly(), ProgressCombiner(3, null, 0)),
                                    progressContext
                                )
                                // Stores through caseStudyTopicSource, whereas the Course branch
                                // stores through quizSource.
                                val storedFlow = combinedFlow.transformLatest(
                                    StoreProgress(null, host, name, caseStudyTopicSource, 1)
                                )
                                nc.A_2.N(storedFlow.catch(ErrorHandler(3, null, 0)), host.scope, progressState)
                                val caseStudyProgressFlow = progressState.asStateFlow()

                                val selectedPathFlow = host.mapWithProgress(
                                    host.collectionProgress(
                                        resultPath,
                                        collectionType,
                                        topicProgressFlow.mapLatest { progress ->
                                            when (progress) {
                                                is Success<*> -> Success(progress.value.keys.toList())
                                                is Failure -> Failure(progress.error)
                                                Loading -> Loading
                                                Idle -> Idle
                                            }
                                        }
                                    ),
                                    resultPath = resultPath
                                )

                                Success(
                                    FeatureSource.CaseStudiesFeature(
                                        name = name,
                                        resultPath = resultPath,
                                        caseStudyCacheFlow = caseStudyCacheFlow,
                                        topicProgressFlow = topicProgressFlow,
                                        caseStudyProgressFlow = caseStudyProgressFlow,
                                        selectedPathFlow = selectedPathFlow
                                    )
                                )
                            }

                            ContentKind.JalleRo -> {
                                val cacheStarted = SharingStarted.WhileSubscribed(5000)
                                val cacheState = MutableStateFlow<Result<Any?>>(Loading)
                                val cacheContext = SubscriptionContext(cacheState.subscriptionCount, cacheStarted)
                                val hazardFlow = hazardCacheSource.observe(cacheContext, name)
                                nc.A_2.N(hazardFlow.catch(ErrorHandler(3, null, 0)), host.scope, cacheState)
                                val hazardCacheFlow = cacheState.asStateFlow()
                                val collectionType = CollectionType.HazardPerceptionTests
                                val testProgressFlow = FlowDispatcherP(stepCache(resultPath, type, collectionType), 5)
                                val progressStarted = SharingStarted.WhileSubscribed(5000)
                                val progressState = MutableStateFlow<Result<Any?>>(Loading)
                                val progressContext = SubscriptionContext(progressState.subscriptionCount, progressStarted)
                                // Same pattern as the case-study branch, but with the hazard cache
                                // and tests progress.
                                val cachedIdsFlow = nc.A_2.r0(MappedStateFlow(hazardCacheFlow, 1), progressContext)
                                val combinedFlow = nc.A_2.r0(
                                    combine(cachedIdsFlow, testProgressFlow.successOnly(), ProgressCombiner(3, null, 1)),
                                    progressContext
                                )
                                // Hazard progress is stored with SourceTransform on hazardSource
                                // rather than StoreProgress.
                                val storedFlow = combinedFlow.transformLatest(SourceTransform(null, hazardSource, 2))
                                nc.A_2.N(storedFlow.catch(ErrorHandler(3, null, 0)), host.scope, progressState)
                                val hazardProgressFlow = progressState.asStateFlow()

                                Success(
                                    FeatureSource.HazardPerceptionTestsFeature(
                                        name = name,
                                        resultPath = resultPath,
                                        hazardCacheFlow = hazardCacheFlow,
                                        testProgressFlow = testProgressFlow,
                                        hazardProgressFlow = hazardProgressFlow,
                                        lastSeenTestAddedFlow = host.mapWithProgress(
                                            host.collectionProgress(
                                                resultPath,
                                                collectionType,
                                                testProgressFlow.mapLatest { progress ->
                                                    when (progress) {
                                                        is Success<*> -> Success(progress.value.keys.toList())
                                                        is Failure -> Failure(progress.error)
                                                        Loading -> Loading
                                                        Idle -> Idle
                                                    }
                                                }
                                            ),
                                            resultPath = resultPath
                                        )
                                    )
                                )
                            }
                            else -> Idle
                        }
                    } else {
                        // A null kind keeps the name in the result as Idle instead of dropping it.
                        // Consumers can then tell "known name, nothing to build" from a missing
                        // key.
                        Idle
                    }
                }
                Success(result)
            }
            is Failure -> {
                // On Failure, Loading or Idle no feature flows are built; the state is passed
                // through with the same throwable where there is one.
                Failure(value.error)
            }
            Loading -> {
                Loading
            }
            Idle -> {
                Idle
            }
        }
        // Emitted outside the when so every branch, including failures, reaches delegate.
        delegate.emit(
            newValue
        )
    }
}
