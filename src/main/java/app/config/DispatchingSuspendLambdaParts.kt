// The cases of DispatchingSuspendLambda that no caller builds (only 1, 11 and 16 are built and stay
// there), as the decompiler merged them; they read app classes the tree does not have; kept out of the build.
package app.config

import Kc.J0_2
import app.config4.ClientQueryParams
import app.config4.FeatureQuizConfig
import app.customization.QuizCustomizationViewModel
import app.data.LoggingDataSource
import app.config4.Feature
import app.features.FeatureFlowsRepository
import app.features.FixedScoreFeature
import app.features.QuizPathFeature
import app.firestore.observe
import app.firestore.forClass
import app.flows.launchInto
import app.flows.throughGate
import app.gate.CompletionHandler
import app.gate.FlowGate
import app.gate.applyGate
import app.inputs.FeatureMapsInput
import app.logging.Logger
import app.media.MediaCacheError
import app.media.MediaCacheManager
import app.merging.TranslationMerger
import app.callbacks.PermissionStatus
import app.permissions.PermissionViewModel
import app.progress.FeatureMapsUseCase
import app.progress.SpeechStateCombiner
import app.questions.QuestionsRepository
import app.quiz.FilteredQuestionsTransform
import quiz.GenerateQuizInput
import app.quiz.GetQuizQuestionsUseCase
import app.quiz.QuestionsLoader
import app.quiz.QuestionsOrdering
import app.quiz.QuizQuestionsMapper
import app.quiz.QuizRequest
import app.quizfeature.QuizFeatureViewModel
import app.results.combineWithDefaults
import app.results.flowForKey
import app.result.dataOrNull
import app.review.ProgressMergeFlow
import app.review.ReviewViewModel
import app.snapshots.SnapshotLogger
import app.snapshots.TranslationSnapshotLogger
import app.speech.SpeechController
import app.speech.SpeechIdle
import app.speech.UtteranceProgressProducer
import app.result.AuthException
import app.result.AuthErrorCode
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.sync.SyncRepository
import app.usecase.BaseDataSource
import app.usecase.FlowUseCase
import com.zalvovik.testapp.ui.home.HomeFragment
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transformLatest

/**
 * Shared body of several flow operator lambdas: [caseId] picks the body and
 * [captured] holds the value that body closes over.
 */
@OptIn(ExperimentalCoroutinesApi::class)
private class DispatchingSuspendLambdaParts(
    private val caseId: Int,
    private val captured: Any?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * Logs the error under the captured use case's runtime class name, or an empty tag when
     * simpleName is null, as for an anonymous class. It then emits the throwable unwrapped inside
     * a Failure, so downstream receives a Failure value instead of the exception. Captured must be
     * a FlowUseCase, or the cast throws ClassCastException.
     */
    private suspend fun emitError(collector: FlowCollector<Any?>, error: Throwable) {
        val useCase = captured as FlowUseCase
        useCase.logger.error(useCase::class.simpleName ?: "", error)
        collector.emit(Failure(error))
    }

    /**
     * Each case casts value and captured to the types that case expects, so a caseId paired with
     * the wrong captured object fails with ClassCastException at the cast. Cases that read value
     * as a Throwable have the shape of a catch action: log, then emit a failure. The others read a
     * state or key and switch to an inner flow through emitAll.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (caseId) {
            0 -> {
                // Tag falls back to an empty string when the source's tag is null. The throwable
                // is wrapped in a new Exception, unlike cases 7, 21 and 23, so the emitted Failure
                // carries the original as its cause.
                val error = value as Throwable
                val source = captured as ProgressSuspendLambda
                source.logger.error((source.tag as String?) ?: "", error)
                collector.emit(Failure(Exception(error)))
            }
            2 -> {
                // A Success carries a Pair of two maps, which become the FeatureMapsInput for the
                // use case, and the use case's flow is emitted in full. Failure is rebuilt with
                // the same error, and Loading and Idle pass through unchanged.
                when (val state = value as Result<*>) {
                    is Success -> {
                        val maps = state.value as Pair<*, *>
                        val input = FeatureMapsInput(maps.first as Map<*, *>, maps.second as Map<*, *>)
                        collector.emitAll((captured as FeatureMapsUseCase).execute(input))
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
            // The Success value maps feature keys to per-feature results, and the captured string
            // picks one entry. An absent entry, or one whose dataOrNull is null, yields the
            // NULL_DATA Failure built below.
            3 -> {
                when (val state = value as Result<*>) {
                    is Success -> {
                        val featureFlows = state.value as Map<*, *>
                        val key = captured as String
                        val feature = (featureFlows[key] as Result<*>?)?.dataOrNull() as Feature?
                        // A missing feature or a feature without a quiz flow is reported as missing data.
                        val flow = feature?.let {
                            when (it) {
                                is FixedScoreFeature -> it.quizFlow
                                is QuizPathFeature -> it.quizFlow
                                else -> flowOf(
                                    Failure(
                                        AuthException(
                                            "$key does not support a fixed score quiz or any quiz on the quiz path",
                                            AuthErrorCode.VALIDATION_ERROR,
                                        )
                                    )
                                )
                            }
                        } ?: flowOf(
                            Failure(
                                AuthException(
                                    "Feature flows $key didn't exist in feature flows map",
                                    AuthErrorCode.NULL_DATA,
                                )
                            )
                        )
                        // The chosen flow is emitted in full. For a feature that is neither
                        // FixedScoreFeature nor QuizPathFeature, this is a single VALIDATION_ERROR
                        // Failure naming the key.
                        collector.emitAll(flow)
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
            // Every change of the selected feature is logged at debug level. An empty id gives a
            // single Idle instead of looking it up; any other id switches to that key's flow in
            // the use case's feature flows.
            4 -> {
                val feature = value as String
                val useCase = captured as GetQuizQuestionsUseCase
                useCase.logger.debug("selectedFeature changed to $feature", "GetQuizQuestionsUseCase")
                val flow = if (feature.length == 0) flowOf(Idle) else useCase.featureSource.flows.flowForKey(feature)
                collector.emitAll(flow)
            }
            // Builds the question pipeline for a loaded quiz config. Topics are checked first: a
            // non-empty topic list uses the topic and question selections and ignores the question
            // list. Only when topics are null or empty does a non-empty question list use
            // filterSelection. With neither, the unfiltered loaded questions go on.
            5 -> {
                when (val state = value as Result<*>) {
                    is Success -> {
                        val config = state.value as FeatureQuizConfig
                        val useCase = captured as GetQuizQuestionsUseCase
                        // configuredFlow reruns the config transform on each featureSelection
                        // change. The load uses mapLatest, so a newer selection cancels a load
                        // still in progress.
                        val configuredFlow = useCase.featureSelection.transformLatest(QuizConfigTransform(null, useCase, config, 7))
                        var questionsFlow: Flow<Any?> = configuredFlow.mapLatest(QuestionsLoader(2, null))
                        val topics = config.selection?.topics
                        if (topics != null && topics.isNotEmpty()) {
                            // combine emits only after both the topic and question selections have
                            // emitted once, then again on every change of either.
                            val selections = combine(useCase.topicSelection, useCase.questionSelection, SelectionCombiner(3, null, 2))
                            questionsFlow = selections.transformLatest(
                                FilteredQuestionsTransform(null, configuredFlow, questionsFlow, useCase, config, 0)
                            )
                        } else {
                            val selectedQuestions = config.selection?.questions
                            if (selectedQuestions != null && selectedQuestions.isNotEmpty()) {
                                // Here FilteredQuestionsTransform receives questionsFlow before
                                // configuredFlow, the reverse of the topic branch, with its own
                                // last argument.
                                questionsFlow = useCase.filterSelection.transformLatest(
                                    FilteredQuestionsTransform(null, questionsFlow, configuredFlow, useCase, config, 1)
                                )
                            }
                        }
                        // Ordering and the final mapping come after whichever branch set
                        // questionsFlow, so all three paths end in the same ordered, mapped
                        // output.
                        val orderedFlow = questionsFlow.mapLatest(QuestionsOrdering(useCase, null, config))
                        collector.emitAll(orderedFlow.map(QuizQuestionsMapper(useCase, null)))
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
            // Only a Success switches flows: that feature's quiz flow, routed through the captured
            // FlowGate. The other states are re-emitted as they are.
            6 -> {
                when (val state = value as Result<*>) {
                    is Success -> {
                        val feature = state.value as FixedScoreFeature
                        collector.emitAll(feature.quizFlow.throughGate(captured as FlowGate))
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
            // Same as case 0 except that the throwable goes into Failure unwrapped.
            7 -> {
                val error = value as Throwable
                val source = captured as LoggingDataSource
                source.logger.error((source.tag as String?) ?: "", error)
                collector.emit(Failure(error))
            }
            // A Success is emitted as it is. Any other state (Loading, Idle or Failure) is
            // replaced by everything the captured flow emits.
            8 -> {
                val state = value as Result<*>
                if (state is Success) {
                    collector.emit(state)
                } else {
                    collector.emitAll(captured as Flow<*>)
                }
            }
            // The when covers all three SharingCommand values. START subscribes to the captured
            // flow; both STOP commands switch to an empty flow that completes at once and emits
            // nothing.
            9 -> {
                val flow = when (value as SharingCommand) {
                    SharingCommand.START -> captured as Flow<*>
                    SharingCommand.STOP, SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> emptyFlow()
                }
                collector.emitAll(flow)
            }
            // Acts as a plain map: the captured suspend function runs once per value and its
            // result is emitted once.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val transform = captured as suspend (Any?) -> Any?
                collector.emit(transform(value))
            }
            // Any status other than Granted or NotRequired starts watching the settings status,
            // with defaults filled in. Those two statuses give a single null.
            12 -> {
                val status = value as PermissionStatus
                val flow = if (status != PermissionStatus.Granted && status != PermissionStatus.NotRequired) {
                    val statusFlow = (captured as PermissionViewModel).repository.settings.observeStatus().combineWithDefaults()
                    MappedFlow(statusFlow, 4)
                } else {
                    flowOf(null)
                }
                collector.emitAll(flow)
            }
            // A Success carries a Pair of an item list and a flag. When the flag is true, the
            // items are merged with the progress store's updates; when it is false, they are
            // emitted once, unchanged, as Success(items).
            13 -> {
                when (val state = value as Result<*>) {
                    is Success -> {
                        val data = state.value as Pair<*, *>
                        val items = data.first as List<*>
                        val flow = if (data.second as Boolean) {
                            val progressFlow = (captured as ReviewViewModel).repository.progressStore.observeProgress()
                            ProgressMergeFlow(progressFlow, items, 1)
                        } else {
                            flowOf(Success(items))
                        }
                        collector.emitAll(flow)
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
            // For the J0_2 error type, an argumentless Logger.warn() call comes first. Every error
            // is then logged under the fixed tag "MediaCacheManager" and emitted as a
            // MediaCacheError rather than a Failure.
            14 -> {
                val error = value as Throwable
                if (error is J0_2) {
                    Logger.warn()
                }
                (captured as MediaCacheManager).logger.error("MediaCacheManager", error)
                collector.emit(MediaCacheError(error))
            }
            // Each feature string switches to that feature's flow from the fragment's view model.
            15 -> {
                val feature = value as String
                collector.emitAll((captured as HomeFragment).viewModel.featureFlow(feature))
            }
            // On a Success the request's feature, filter and question count are logged, then quiz
            // generation starts. Non-success states pass through as in the other result cases.
            17 -> {
                when (val state = value as Result<*>) {
                    is Success -> {
                        val request = state.value as QuizRequest
                        val viewModel = captured as QuizCustomizationViewModel
                        viewModel.logger.debug(
                            "onQuizStart generating quiz from: feature: ${request.featureId} | filter: ${request.filter} | questions size: ${request.questions.size}",
                            "QuizCustomizationUi",
                        )
                        // The use case is fetched through get() each time a Success arrives.
                        val useCase = viewModel.dependencies.generateQuizUseCase.get()
                        // Shuffling is the inverse of review mode: with review mode on, questions
                        // are not shuffled. Both this value and questionLimit are read once, when
                        // the request arrives, so later changes do not affect a generation already
                        // running.
                        val shuffle = !viewModel.reviewMode.value
                        val questionLimit = viewModel.preferences.value.questionLimit
                        val input = GenerateQuizInput(request.featureId, null, null, true, questionLimit, shuffle, request.questions)
                        collector.emitAll(useCase.execute(input))
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
            // The captured key selects a flow from the incoming map. A missing key or null entry
            // gives a single Idle.
            18 -> {
                val flow = (value as Map<*, *>)[captured as String] as Flow<*>?
                collector.emitAll(flow ?: flowOf(Idle))
            }
            // True switches to the FlowSwitch's flow and false to a single Idle.
            19 -> {
                val flow = if (value as Boolean) (captured as FlowSwitch).flow else flowOf(Idle)
                collector.emitAll(flow)
            }
            // Each client setup switches to the view model's flow for its feature id.
            20 -> {
                val featureId = (value as QuizFeatureClientSetup).featureId
                collector.emitAll((captured as QuizFeatureViewModel).observeFeature(featureId))
            }
            // Tag is the repository name, or empty when that name is null; the error is emitted
            // unwrapped.
            21 -> {
                val error = value as Throwable
                val repository = captured as QuestionsRepository
                repository.logger.error(repository.name ?: "", error)
                collector.emit(Failure(error))
            }
            // Keeps one state flow per class and locale in the repository's cache. For example,
            // class "c1" with locale "fr" gives the key "c1:fr", and an empty locale gives "c1:".
            // A cache miss builds and launches a new flow; later requests with the same key reuse
            // the cached one.
            22 -> {
                val params = value as ClientQueryParams
                val repository = captured as QuestionsRepository
                val cache = repository.flowCache
                val classId = params.classId
                val locale = params.locale
                val key = "$classId:$locale"
                var flow = cache[key]
                if (flow == null) {
                    repository.logger.debug("generateFlow called for ${repository.name} for params $params")
                    // The state starts at Loading, so collectors see Loading until the launched
                    // flow first writes to it. The gate built from its subscription count and the
                    // refresh signal is applied to both Firestore sources.
                    val state = MutableStateFlow<Result<*>>(Loading)
                    val gate = FlowGate(state.subscriptionCount, repository.refreshSignal)
                    val firestoreSource = repository.firestoreSource
                    val path = repository.path
                    // An empty path gives no collection. questions is then a flow with no values,
                    // so nothing from Firestore reaches the state.
                    val collectionPath = path.takeIf { it.length > 0 }
                    val questions: Flow<Any?> = if (collectionPath != null) {
                        val collection = (firestoreSource.firestore as FirebaseFirestore).collection(collectionPath)
                        val description = "getQuestionsFlow[path: $path][classId: $classId]"
                        val baseFlow = collection.forClass(classId).observe(description).applyGate(gate)
                        val logger = firestoreSource.logger as Logger
                        // With an empty locale, only the base snapshots are used, each passed
                        // through SnapshotLogger. Otherwise they are combined with the translated
                        // snapshots, and combine emits only after both queries have produced a
                        // snapshot.
                        if (locale.length == 0) {
                            baseFlow.mapLatest(SnapshotLogger(null, logger, description))
                        } else {
                            // Translations live under locales/<locale>/<collection id>.
                            val localePath = "locales/$locale/${collection.id}"
                            val translatedQuery = collection.firestore.collection(localePath)
                                .forClass(classId)
                                .orderBy("translated")
                            val localeDescription = "$description[locale: $locale]"
                            val translatedFlow = translatedQuery.observe(localeDescription).applyGate(gate)
                                .mapLatest(TranslationSnapshotLogger(null, logger, localeDescription))
                            combine(baseFlow, translatedFlow, TranslationMerger(logger, description, null, 4))
                        }
                    } else {
                        flowOf<Result<*>>()
                    }
                    // The flow is launched into the repository scope to fill the state before the
                    // state is cached. The completion handler runs when questions completes.
                    questions.onCompletion(CompletionHandler(3, null, 0)).launchInto(repository.scope, state)
                    val sharedFlow = state.asStateFlow()
                    // Only the read-only view is cached and returned, so other collectors cannot
                    // write the state.
                    cache[key] = sharedFlow
                    flow = sharedFlow
                }
                collector.emitAll(flow as Flow<*>)
            }
            // Tag comes from logTag(), or is empty when it returns null; the error is emitted
            // unwrapped.
            23 -> {
                val error = value as Throwable
                val source = captured as BaseDataSource
                source.logger.error(source.logTag() ?: "", error)
                collector.emit(Failure(error))
            }
            // Logs under the repository's runtime class name, with the logger cast from the
            // repository field, then emits the error unwrapped.
            24 -> {
                val error = value as Throwable
                val repository = captured as SyncRepository
                val logger = repository.logger as Logger
                logger.error(repository::class.simpleName ?: "", error)
                collector.emit(Failure(error))
            }
            // Same steps as emitError, which case 26 calls.
            25 -> {
                val error = value as Throwable
                val useCase = captured as FlowUseCase
                useCase.logger.error(useCase::class.simpleName ?: "", error)
                collector.emit(Failure(error))
            }
            // Produces the same log and emission as case 25.
            26 -> emitError(collector, value as Throwable)
            else -> {
                // Any id not matched above is handled as an error with a Logger as the
                // captured value, logged under the collector's class name.
                val error = value as Throwable
                (captured as Logger).error(collector::class.simpleName ?: "", error)
                // Ids 1, 11 and 16 have no branch of their own and land here, as do negative ids.
                // Like case 0, this case wraps the throwable in a new Exception, which keeps the
                // original as its cause.
                collector.emit(Failure(Exception(error)))
            }
        }
    }
}
