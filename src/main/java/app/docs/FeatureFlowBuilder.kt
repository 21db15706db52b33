/*
 * Turns each upstream emission of a map from feature name to a result path and content kind into a
 * map from the same names to built feature objects, and forwards that map to a downstream
 * collector. The class is itself a FlowCollector, so an upstream flow drives it by calling emit,
 * and every call ends in exactly one delegate.emit. For a Success input, a fresh flow cache and
 * StepCache are created and shared by every feature built in that call. Each entry is then
 * dispatched on its ContentKind to assemble content, progress and deletion flows from the injected
 * sources and the host. Content and stored progress are written into per-feature MutableStateFlows
 * through launchIn and exposed read-only, while Failure, Loading and Idle inputs pass straight
 * through without building anything.
 */
package app.docs

import app.progress2.CollectionType
import combining.CombinedFlow
import app.config4.ContentKind
import app.auth.userIds
import app.config.classIds
import app.course.GetCourseContentUseCase
import flows.forFeature
import flowutil.successOnly
import app.jallero.GetJalleRoProgressUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import app.logging.Logger
import quiz.StepFlow
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import settings.SourceTransform
import app.params.FallbackHandler
import app.params.ParamsHolder
import app.sharing.launchIn
import app.sharing.withParams
import app.casestudy.StudyFeature
import app.casestudy.StudyQueryHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * Each constructor source is used only in its own branch: topicSource and quizSource for Course,
 * surveySource for Signs, caseStudySource and caseStudyTopicSource for CaseStudies, and
 * hazardCacheSource and hazardSource for JalleRo; host and delegate are used by every call.
 */
class FeatureFlowBuilder(
    val delegate: FlowCollector<Result<Map<String, Result<FlowSource<*>>>>>,
    val host: GetFeatureFlowsUseCase,
    val topicSource: GetCourseContentUseCase,
    val quizSource: StudyFeature,
    val surveySource: StudyQueryHandler,
    val caseStudySource: StudyQueryHandler,
    val caseStudyTopicSource: StudyFeature,
    val hazardCacheSource: GetJalleRoProgressUseCase,
    val hazardSource: StudyFeature
) : FlowCollector<Result<Map<String, Pair<String, ContentKind?>>>> {
    /**
     * Each call rebuilds all feature flows from scratch, because the caches it uses are local to
     * the call and nothing is kept on the class between emissions.
     */
    override suspend fun emit(value: Result<Map<String, Pair<String, ContentKind?>>>) {
        // The when only computes the value to forward, so the single delegate.emit at the end runs
        // for every input state.
        val newValue = when (value) {
            is Success -> {
                host.flagRepository.debug("building feature flows for ${value.value}")
                // A new map per Success emission, reached only through stepCache, so all features
                // built from this one input share it and later inputs start with an empty one.
                val flowCache = LinkedHashMap<Any, Any>()
                // stepCache is invoked like a function with a result path, a content kind and a
                // collection type, and every branch below obtains its progress flows through this
                // one instance.
                val stepCache = StepCache(0, flowCache, host)
                // mapValues keeps the input's keys and their order; for example {"a" to ("p1",
                // Quiz), "b" to ("p2", null)} becomes {"a" to Success(QuizFeature), "b" to Idle}.
                val result = value.value.mapValues { (name, pathAndType) ->
                    val (resultPath, type) = pathAndType
                    // A null kind still yields an entry (Idle) instead of dropping the key, so the
                    // output always has exactly the input's keys.
                    if (type != null) {
                        host.flagRepository.debug("building feature $name, resultPath: $resultPath, type: $type")
                        // Kinds without a branch of their own fall to the else arm and also yield
                        // Idle.
                        when (type) {
                            ContentKind.Quiz -> {
                                val collectionType = CollectionType.Quiz
                                // This steps flow feeds only the deletion path; the results flow
                                // further down comes from a second stepCache call with the same
                                // arguments.
                                val quizStepsFlow = stepCache(resultPath, type, collectionType)
                                // collectionProgress receives the path, the collection type and a
                                // flow of key lists derived from the quiz steps.
                                val selectedQuizFlow = host.collectionProgress(
                                    resultPath,
                                    collectionType,
                                    FlowDispatcherP(quizStepsFlow, 4).mapLatest { progress ->
                                        // Reduces a progress map to the list of its keys.
                                        progress as Result<*>
                                        // Worked case: Success(mapOf("q1" to x, "q2" to y))
                                        // becomes Success(listOf("q1", "q2")), an empty map gives
                                        // Success(emptyList()), and Failure keeps its original
                                        // error object; a Success holding something other than a
                                        // Map makes the cast throw inside this flow.
                                        when (progress) {
                                            is Success<*> -> Success((progress.value as Map<*, *>).keys.toList())
                                            is Failure -> Failure(progress.error)
                                            // Loading and Idle are forwarded unchanged, so the
                                            // key-list flow mirrors the progress flow's state.
                                            Loading -> Loading
                                            Idle -> Idle
                                        }
                                    }
                                )
                                val settingsFlow = FlowDispatcherP(host.featureStore.classIds, 8) as Flow<String>
                                val authStateFlow = host.settingsStore.userIds
                                // combine emits only after both settingsFlow and authStateFlow
                                // have produced a value, then again on each new value of either,
                                // handing the latest pair to DailyStatIdsSync bound to this
                                // resultPath.
                                val courseNameFlow = combine(settingsFlow, authStateFlow, DailyStatIdsSync(host, resultPath))
                                val quizProgressFlow = FlowDispatcherP(stepCache(resultPath, type, collectionType), 4)
                                // The deletion path combines the quiz key lists with the
                                // daily-stats flow, in that order, passed to CombinedFlow as an
                                // array.
                                val progressFlows = listOf(
                                    selectedQuizFlow,
                                    courseNameFlow,
                                ).toList().toTypedArray()
                                // mapWithProgress wraps the combined deletion flows for this
                                // result path, and the outcome becomes the feature's
                                // deleteResults.
                                val selectedPathFlow = host.mapWithProgress(
                                    CombinedFlow(progressFlows, 1),
                                    resultPath = resultPath
                                )
                                val configSource = host.remoteSource
                                // All three config flows start from the same forFeature(name)
                                // source; distinctUntilChanged before transformLatest stops a
                                // repeated equal config from cancelling and restarting the running
                                // DocsLoadContinuation, while a changed config does cancel it.
                                // This one also drops outputs whose FeatureKeySelector(0) key
                                // equals the previous output's key.
                                val testLoggableFlow = FlowDispatcherP(configSource.stateFlow.forFeature(name), 3)
                                    .distinctUntilChanged()
                                    .transformLatest(DocsLoadContinuation(host, 3))
                                    .distinctUntilChangedBy(FeatureKeySelector(0))
                                // Same chain with DocsLoadContinuation(host, 1), followed by plain
                                // equality dedup on its output.
                                val canSubmitFeatureFlow = FlowDispatcherP(configSource.stateFlow.forFeature(name), 2)
                                    .distinctUntilChanged()
                                    .transformLatest(DocsLoadContinuation(host, 1))
                                    .distinctUntilChanged()
                                // Unlike the two flows above, nothing dedups after the transform,
                                // so equal consecutive outputs of DocsLoadContinuation(host, 0)
                                // all reach subscribers.
                                val currentCompletedTestFlow = FlowDispatcherP(configSource.stateFlow.forFeature(name), 1)
                                    .distinctUntilChanged()
                                    .transformLatest(DocsLoadContinuation(host, 0))
                                // Local names and field names differ, so follow the named
                                // arguments: the two config flows with DocsLoadContinuation(host,
                                // 3) and (host, 1) feed the topic and subtopic selections, and
                                // courseNameFlow feeds deleteDailyStats.
                                Success(
                                    QuizFeature(
                                        featureId = name,
                                        resultPathId = resultPath,
                                        results = quizProgressFlow,
                                        deleteResults = selectedPathFlow,
                                        selectableQuizTopics = testLoggableFlow,
                                        selectableQuizSubtopicsByTopics = canSubmitFeatureFlow,
                                        selectableQuizSignCategories = currentCompletedTestFlow,
                                        deleteDailyStats = courseNameFlow
                                    )
                                )
                            }

                            ContentKind.Course -> {
                                // Shares the course content as a state flow that runs while subscribed.
                                val cacheStarted = SharingStarted.WhileSubscribed(5000)
                                // Starts at Loading so subscribers see Loading until the launched
                                // collection writes a value; it must be created before
                                // cacheContext, which reads its subscriptionCount.
                                val cacheState = MutableStateFlow<Result<Any?>>(Loading)
                                // WhileSubscribed(5000) is the standard policy that keeps an
                                // upstream running for 5000 ms after the last subscriber leaves;
                                // it is handed to ParamsHolder together with this state's
                                // subscriber count.
                                val cacheContext = ParamsHolder(cacheState.subscriptionCount, cacheStarted)
                                val topicFlow = topicSource.collectParams(cacheContext, name)
                                // catch intercepts only exceptions thrown upstream of it and hands
                                // them to FallbackHandler, and the collection is launched with
                                // host.configSource and cacheState as its other arguments.
                                launchIn(topicFlow.catch(FallbackHandler(3, null, 0)), host.configSource, cacheState)
                                // A read-only view, so only the launched collection can write
                                // cacheState.
                                val topicCacheFlow = cacheState.asStateFlow()
                                val topicType = CollectionType.Topic
                                // Topic, subtopic and quiz progress all come from stepCache with
                                // the Course kind and differ only in collection type.
                                val topicProgressFlow = FlowDispatcherP(stepCache(resultPath, type, topicType), 6)
                                val subtopicType = CollectionType.Subtopic
                                val subtopicProgressFlow = FlowDispatcherP(stepCache(resultPath, type, subtopicType), 6)
                                val quizType = CollectionType.Quiz
                                val quizProgressFlow = FlowDispatcherP(stepCache(resultPath, type, quizType), 4)
                                // Each of the three selected flows applies the same key-list
                                // mapping to its own progress flow, for example a topic map with
                                // keys "t1" and "t2" becomes Success(listOf("t1", "t2")).
                                val selectedTopicFlow = host.collectionProgress(
                                    resultPath,
                                    topicType,
                                    topicProgressFlow.mapLatest { progress ->
                                        progress as Result<*>
                                        when (progress) {
                                            is Success<*> -> Success((progress.value as Map<*, *>).keys.toList())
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
                                        progress as Result<*>
                                        when (progress) {
                                            is Success<*> -> Success((progress.value as Map<*, *>).keys.toList())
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
                                        progress as Result<*>
                                        when (progress) {
                                            is Success<*> -> Success((progress.value as Map<*, *>).keys.toList())
                                            is Failure -> Failure(progress.error)
                                            Loading -> Loading
                                            Idle -> Idle
                                        }
                                    }
                                )
                                val settingsFlow = FlowDispatcherP(host.featureStore.classIds, 8) as Flow<String>
                                val authStateFlow = host.settingsStore.userIds
                                // The same settings/auth combination as courseNameFlow in the
                                // Quiz branch, exposed here as fullFeedbackFlow.
                                val fullFeedbackFlow = combine(settingsFlow, authStateFlow, DailyStatIdsSync(host, resultPath))
                                // A second state and context, separate from the content cache,
                                // holds the stored progress built below.
                                val progressStarted = SharingStarted.WhileSubscribed(5000)
                                val progressState = MutableStateFlow<Result<Any?>>(Loading)
                                val progressContext = ParamsHolder(progressState.subscriptionCount, progressStarted)
                                // Only the topic and subtopic progress take part in the selection;
                                // quiz progress is used solely for results and deletion.
                                val topicSuccessFlow = topicProgressFlow.successOnly()
                                val subtopicSuccessFlow = subtopicProgressFlow.successOnly()
                                val selectionCombiner = SelectionCombiner(null, host, name)
                                // StepFlow receives the three inputs in this order: content, topic
                                // progress, subtopic progress.
                                val selectionFlows = arrayOf<Flow<*>>(topicCacheFlow, topicSuccessFlow, subtopicSuccessFlow)
                                // withParams attaches progressContext, which is built from the
                                // subscriber count of progressState, the same state the stored
                                // flow is launched into.
                                val selectionFlow = withParams(
                                    StepFlow(5, selectionFlows, selectionCombiner),
                                    progressContext
                                )
                                // Each new selection cancels the still-running ProgressLambda(0,
                                // host, name, quizSource) and starts it again with the newer
                                // value.
                                val storedFlow = selectionFlow.transformLatest(
                                    ProgressLambda(0, host, name, quizSource)
                                )
                                // Errors from the selection and ProgressLambda stages are caught
                                // the same way as for the content flow, and progressState keeps
                                // its Loading start value until the first write.
                                launchIn(storedFlow.catch(FallbackHandler(3, null, 0)), host.configSource, progressState)
                                val storedProgressFlow = progressState.asStateFlow()
                                // The Course deletion path combines four flows: topic, subtopic
                                // and quiz key lists plus the daily-stats flow, passed to
                                // CombinedFlow with 2 where the Quiz branch passes 1.
                                val otherFlows = listOf(
                                    selectedTopicFlow,
                                    selectedSubtopicFlow,
                                    selectedQuizFlow,
                                    fullFeedbackFlow,
                                ).toList().toTypedArray()
                                val selectedPathFlow = host.mapWithProgress(
                                    CombinedFlow(otherFlows, 2),
                                    resultPath = resultPath
                                )
                                // The feature exposes both the raw progress flows and their
                                // key-list forms, plus the read-only content and stored-progress
                                // state flows.
                                Success(
                                    CourseFeature(
                                        featureId = name,
                                        resultPathId = resultPath,
                                        content = topicCacheFlow,
                                        topicResults = topicProgressFlow,
                                        subtopicResults = subtopicProgressFlow,
                                        quizResults = quizProgressFlow,
                                        progress = storedProgressFlow,
                                        deleteTopicResults = selectedTopicFlow,
                                        deleteSubtopicResults = selectedSubtopicFlow,
                                        deleteQuizResults = selectedQuizFlow,
                                        deleteResults = selectedPathFlow,
                                        deleteDailyStats = fullFeedbackFlow
                                    )
                                )
                            }

                            // Signs builds only a content cache; resultPath is not used for this
                            // kind and no progress or deletion flows are created.
                            ContentKind.Signs -> {
                                val cacheStarted = SharingStarted.WhileSubscribed(5000)
                                val cacheState = MutableStateFlow<Result<Any?>>(Loading)
                                val cacheContext = ParamsHolder(cacheState.subscriptionCount, cacheStarted)
                                // surveySource is queried with this feature's name and the cache
                                // context, in the same pattern as the Course content above.
                                val signFlow = surveySource.collectParams(cacheContext, name)
                                launchIn(signFlow.catch(FallbackHandler(3, null, 0)), host.configSource, cacheState)
                                val signCacheFlow = cacheState.asStateFlow()

                                Success(
                                    SignsFeature(
                                        featureId = name,
                                        content = signCacheFlow,
                                    )
                                )
                            }

                            // Content is cached first, then stored progress is derived from that
                            // content combined with case-study topic progress.
                            ContentKind.CaseStudies -> {
                                val cacheStarted = SharingStarted.WhileSubscribed(5000)
                                val cacheState = MutableStateFlow<Result<Any?>>(Loading)
                                val cacheContext = ParamsHolder(cacheState.subscriptionCount, cacheStarted)
                                val caseStudyFlow = caseStudySource.collectParams(cacheContext, name)
                                launchIn(caseStudyFlow.catch(FallbackHandler(3, null, 0)), host.configSource, cacheState)
                                val caseStudyCacheFlow = cacheState.asStateFlow()
                                val collectionType = CollectionType.CaseStudyTopics
                                val topicProgressFlow = FlowDispatcherP(stepCache(resultPath, type, collectionType), 6)
                                val progressStarted = SharingStarted.WhileSubscribed(5000)
                                val progressState = MutableStateFlow<Result<Any?>>(Loading)
                                val progressContext = ParamsHolder(progressState.subscriptionCount, progressStarted)
                                // MappedStateFlow(caseStudyCacheFlow, 0) derives its values from
                                // the cached content, and both it and the combined flow below
                                // carry progressContext.
                                val cachedIdsFlow = withParams(MappedStateFlow(caseStudyCacheFlow, 0), progressContext)
                                // combine waits until both the mapped content and the topic
                                // progress have emitted, then calls ProgressCombiner(3, null, 0)
                                // with the latest pair on every change.
                                val combinedFlow = withParams(
                                    combine(cachedIdsFlow, topicProgressFlow.successOnly(), ProgressCombiner(3, null, 0)),
                                    progressContext
                                )
                                // A newer combined value cancels the running ProgressLambda(1,
                                // host, name, caseStudyTopicSource) and restarts it.
                                val storedFlow = combinedFlow.transformLatest(
                                    ProgressLambda(1, host, name, caseStudyTopicSource)
                                )
                                launchIn(storedFlow.catch(FallbackHandler(3, null, 0)), host.configSource, progressState)
                                val caseStudyProgressFlow = progressState.asStateFlow()

                                // The deletion path here uses only the case-study topic key lists,
                                // with no daily-stats flow as in the Quiz and Course branches.
                                val selectedPathFlow = host.mapWithProgress(
                                    host.collectionProgress(
                                        resultPath,
                                        collectionType,
                                        topicProgressFlow.mapLatest { progress ->
                                            progress as Result<*>
                                            when (progress) {
                                                is Success<*> -> Success((progress.value as Map<*, *>).keys.toList())
                                                is Failure -> Failure(progress.error)
                                                Loading -> Loading
                                                Idle -> Idle
                                            }
                                        }
                                    ),
                                    resultPath = resultPath
                                )

                                Success(
                                    CaseStudiesFeature(
                                        featureId = name,
                                        resultPathId = resultPath,
                                        content = caseStudyCacheFlow,
                                        results = topicProgressFlow,
                                        progress = caseStudyProgressFlow,
                                        deleteResults = selectedPathFlow
                                    )
                                )
                            }

                            // Same shape as CaseStudies, but with MappedStateFlow index 1,
                            // ProgressCombiner's last argument 1, and SourceTransform instead of
                            // ProgressLambda for the stored progress.
                            ContentKind.JalleRo -> {
                                val cacheStarted = SharingStarted.WhileSubscribed(5000)
                                val cacheState = MutableStateFlow<Result<Any?>>(Loading)
                                val cacheContext = ParamsHolder(cacheState.subscriptionCount, cacheStarted)
                                val hazardFlow = hazardCacheSource.collectParams(cacheContext, name)
                                launchIn(hazardFlow.catch(FallbackHandler(3, null, 0)), host.configSource, cacheState)
                                val hazardCacheFlow = cacheState.asStateFlow()
                                val collectionType = CollectionType.HazardPerceptionTests
                                val testProgressFlow = FlowDispatcherP(stepCache(resultPath, type, collectionType), 5)
                                val progressStarted = SharingStarted.WhileSubscribed(5000)
                                val progressState = MutableStateFlow<Result<Any?>>(Loading)
                                val progressContext = ParamsHolder(progressState.subscriptionCount, progressStarted)
                                val cachedIdsFlow = withParams(MappedStateFlow(hazardCacheFlow, 1), progressContext)
                                val combinedFlow = withParams(
                                    combine(cachedIdsFlow, testProgressFlow.successOnly(), ProgressCombiner(3, null, 1)),
                                    progressContext
                                )
                                // SourceTransform(null, hazardSource, 2) runs for each combined
                                // value and is cancelled when a newer one arrives.
                                val storedFlow = combinedFlow.transformLatest(SourceTransform(null, hazardSource, 2))
                                launchIn(storedFlow.catch(FallbackHandler(3, null, 0)), host.configSource, progressState)
                                val hazardProgressFlow = progressState.asStateFlow()

                                // deleteResults is built inline from the test progress key lists,
                                // in the same way as the CaseStudies deletion path.
                                Success(
                                    JalleRoFeature(
                                        featureId = name,
                                        resultPathId = resultPath,
                                        content = hazardCacheFlow,
                                        results = testProgressFlow,
                                        progress = hazardProgressFlow,
                                        deleteResults = host.mapWithProgress(
                                            host.collectionProgress(
                                                resultPath,
                                                collectionType,
                                                testProgressFlow.mapLatest { progress ->
                                                    progress as Result<*>
                                                    when (progress) {
                                                        is Success<*> -> Success((progress.value as Map<*, *>).keys.toList())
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
                        // Entries whose kind is null stay in the map as Idle.
                        Idle
                    }
                }
                // Wrapped in Success even when every entry is Idle or the input map is empty,
                // which gives Success(emptyMap()).
                Success(result)
            }
            is Failure -> {
                // A new Failure with the same error retypes the result for the output map type.
                Failure(value.error)
            }
            Loading -> {
                // Loading carries no payload, so it is forwarded as is.
                Loading
            }
            Idle -> {
                // Idle is forwarded as is, like Loading.
                Idle
            }
        }
        // Runs once per input; because delegate.emit suspends, this emit returns only after the
        // delegate has finished handling the value.
        delegate.emit(
            newValue
        )
    }
}
