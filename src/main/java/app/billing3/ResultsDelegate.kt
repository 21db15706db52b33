/*
 * Derives several read-only state flows from the progress setup that paywallState supplies; each
 * derived stage uses flatMapLatest to switch to per-feature use-case flows whenever a new setup
 * arrives. Each stage is handed to launchIn together with resultsDelegateScope and its own
 * MutableStateFlow. It is paired with a ParamsHolder built from that flow's subscriptionCount and
 * a SharingStarted policy, and is exposed through asStateFlow. resultsState chains two such
 * stages, while topicProgressState and progressFlow merge per-feature flows into one list or one
 * map. fetchRemote and storeRemote suspend on first until a refresh ends or a quiz result settles.
 */
package app.billing3

import androidx.lifecycle.asLiveData
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.dataOrNull
import app.docs.CourseFeature
import app.docs.FlowDispatcherP
import app.docs.GetFeatureFlowsUseCase
import app.docs.ParameterizedFlow
import app.docs.getFeatureStream
import app.config.ProfileLoader
import app.features.featureResultFlow
import app.sharing.launchIn
import app.sharing.withParams
import quiz.FilterResultsFlow
import quiz.GetQuizResultsStatsUseCaseInput
import quiz.QuizFilterStatsParameters
import quiz.GetQuizTopicProgressUseCase
import quiz.LastQuestionsParameters
import quiz.QuizFeatureInput
import app.home.SelectableTopics
import app.quiz.ResultsMappedFlow
import app.quizresult.toQuizResultParameters
import app.migration.RemoteConfigService
import app.params.ParamsHolder
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import app.course.CourseProgress
import app.home.HomeFeatureSetup
import app.home.ProgressUiSetup
import app.home.TestType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.logging.Logger

/**
 * Default [RemoteStore] implementation.
 */
internal class ResultsDelegate(
    private val resultsDelegateScope: CoroutineScope,
    billingDelegate: ScreenActions,
    remoteConfigService: RemoteConfigService,
    private val configViewModel: ConfigRepository,
    private val content: ConfigRepository,
    val getFeatureFlowsUseCase: GetFeatureFlowsUseCase,
    private val getFeatureFlowUseCase: FilterResultsFlow,
    private val getQuizTopicProgressUseCase: GetQuizTopicProgressUseCase,
    private val refreshQuizResultsUseCase: ParameterizedFlow,
    profileLoader: ProfileLoader,
): RemoteStore {

    /**
     * resultsState, topicProgressState and event all read their setup from this flow; progressFlow
     * reads content instead.
     */
    val paywallState = FlowDispatcherP(configViewModel.progressSetupFlow(), 19)

    init {
        paywallState.asLiveData()
    }

    /**
     * Property initializers run in declaration order, so paywallState must stay declared above
     * this block; the block's value is the read-only view of the second stage.
     */
    val resultsState = run {
        // Paywall results are only collected while someone observes them
        val paywallResultsState = MutableStateFlow<Result<*>>(Idle)
        // 5000 is WhileSubscribed's stop timeout in milliseconds; the same trigger is passed to
        // the setup stream and to every stats flow, so both share one subscription signal.
        val paywallTrigger = ParamsHolder(
            paywallResultsState.subscriptionCount,
            SharingStarted.WhileSubscribed(5000)
        )
        // flatMapLatest cancels the previous setup's stats flows when a new setup arrives, so
        // results never mix two setups. The cast throws for a null setup or for a setup of any
        // other type.
        paywallState.withParams(paywallTrigger)
            .flatMapLatest { paywall -> quizStatsFlow(paywallTrigger, paywall as ProgressUiSetup).withParams(paywallTrigger) }
            .launchIn(resultsDelegateScope, paywallResultsState)
        val paywallResults = paywallResultsState.asStateFlow()

        val resultsStateFlow = MutableStateFlow<Result<*>>(Idle)
        // The second stage uses WhileSubscribed's default, which has no stop delay, unlike the
        // 5000 ms used for the first stage.
        val resultsTrigger = ParamsHolder(resultsStateFlow.subscriptionCount, SharingStarted.WhileSubscribed())
        Logger.debug()
        paywallResults.withParams(resultsTrigger)
            .onEach { Logger.debug() }
            .launchIn(resultsDelegateScope, resultsStateFlow)
        resultsStateFlow.asStateFlow()
    }

    /**
     * The quiz stats of each base feature the setup counts, as one list: the first state that is
     * not a Success until every feature's stats are in; no features give an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun quizStatsFlow(trigger: ParamsHolder, setup: ProgressUiSetup): Flow<Result<*>> {
        // The cast is unchecked, so values of another type fail only later, where the entries are
        // used. There is one stats flow per entry; for example, two base features give two flows.
        val filtersByFeature = setup.progressMapLazy.value as Map<String, Map<String, QuizFilterStatsParameters>>
        val stats = filtersByFeature.map { (baseFeatureId, filters) ->
            getFeatureFlowUseCase.collectParams(trigger, GetQuizResultsStatsUseCaseInput(baseFeatureId, filters)) as Flow<Result<*>>
        }
        // combine over no flows emits nothing, so without this branch downstream would receive no
        // value at all.
        if (stats.isEmpty()) return flowOf(Success(emptyList<Any?>()))
        // combine waits until every flow has emitted once. For example, [Success(a), Loading,
        // Failure] yields Loading, the first non-Success in list order, and [Success(a),
        // Success(b)] yields Success([a, b]).
        return combine(stats) { results -> results.firstOrNull { it !is Success<*> } ?: Success(results.map { it.dataOrNull() }) }
    }

    /**
     * The topic, subtopic and sign progress of each quiz feature the setup's topic progress map
     * names, in its order; each a Result of QuizProgressOutput.
     */
    @Suppress("UNCHECKED_CAST")
    val topicProgressState = run {
        // This stage starts as an empty list rather than Idle, so observers see no topics until
        // the first combine emits.
        val topicProgressFlow = MutableStateFlow(emptyList<Result<*>>())
        val trigger = ParamsHolder(topicProgressFlow.subscriptionCount, SharingStarted.WhileSubscribed(5000))
        paywallState.withParams(trigger)
            .flatMapLatest { setup ->
                val progress = ((setup as ProgressUiSetup?)?.quizTopicProgressSetupMap as Map<String, SelectableTopics>?).orEmpty()
                    .map { (featureId, topics) ->
                        val input = QuizFeatureInput(featureId, topics.quiz?.let { LastQuestionsParameters() },
                            topics.subtopic?.let { LastQuestionsParameters() }, topics.topic?.let { LastQuestionsParameters() })
                        // A null setup or a null map gives no entries here, unlike quizStatsFlow.
                        // Each topic level that is present gets a fresh LastQuestionsParameters,
                        // and each absent one passes null.
                        getQuizTopicProgressUseCase.collectParams(trigger, input) as Flow<Result<*>>
                    }
                // This is the same empty-combine guard as in quizStatsFlow; combine's array of
                // results becomes a list in the setup map's order.
                if (progress.isEmpty()) flowOf(emptyList()) else combine(progress) { it.toList() }
            }
            .launchIn(resultsDelegateScope, topicProgressFlow)
        topicProgressFlow.asStateFlow()
    }

    val event = run {
        val eventState = MutableStateFlow(emptyList<Any?>())
        val trigger = ParamsHolder(eventState.subscriptionCount, SharingStarted.WhileSubscribed())
        // this is passed while the constructor is still running. event is the last stored property
        // declared, so every property that ResultsMappedFlow could reach is already initialised.
        ResultsMappedFlow(20, PaywallFieldFlow(paywallState, 1).withParams(trigger), this)
            .launchIn(resultsDelegateScope, eventState)
        eventState.asStateFlow()
    }

    override fun configFlow() = paywallState

    /**
     * notifyState and statusFlow return the same resultsState instance, so both callers observe
     * one stage.
     */
    override fun notifyState() = resultsState

    override fun historyFlow() = event

    // Kept collected by the home screen while it is started, so the results stage keeps running.
    override fun statusFlow() = resultsState

    /**
     * The progress of each home course (a Result of its CourseProgress), keyed by its test type; a
     * setup that is no course has no entry.
     */
    @Suppress("UNCHECKED_CAST")
    override fun progressFlow(): Flow<Map<TestType, Any?>> = content.userFlow().flatMapLatest { setups ->
        val progress = (setups as Map<TestType, HomeFeatureSetup>?).orEmpty().map { (testType, setup) ->
            flagFlow(setup.featureId).flatMapLatest { feature ->
                (feature.dataOrNull() as? CourseFeature)?.progress ?: flowOf(null)
            }.map { state ->
                state?.let { testType to it }
            }
        }
        // There is an empty guard as above. combine emits only after every per-setup flow has
        // emitted once, so one slow feature holds back the whole map. Test types are unique map
        // keys, so toMap drops no entry.
        if (progress.isEmpty()) flowOf(emptyMap()) else combine(progress) { it.filterNotNull().toMap() }
    }

    /**
     * storeRemote collects this flow, keyed by database name, to read quiz progress.
     */
    override fun keyFlow(featureId: String) =
        getFeatureFlowsUseCase.flowCollector.featureResultFlow(featureId)
            .onStart { Logger.debug() }

    override suspend fun fetchRemote() {
        try {
            // Waits past Loading for the refresh's end; any other exception, including one thrown by
            // the flow, is only logged, so callers never see a refresh failure. Cancellation propagates.
            refreshQuizResultsUseCase(Unit).first { it !is Loading }
            Logger.debug()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error()
        }
    }

    /**
     * progressFlow uses this stream to reach CourseFeature data, whereas keyFlow reads feature
     * results.
     */
    override fun flagFlow(featureId: String) =
        getFeatureFlowsUseCase.flowCollector.getFeatureStream(featureId)

    override suspend fun storeRemote(topicId: String, databaseName: String): QuizResultParameters {
        // This pairs the latest progress with the remote source's config and suspends until the
        // mapping settles. If the combined flow completes with no Success or Failure, first throws
        // NoSuchElementException.
        val result = combine(
            keyFlow(databaseName),
            getFeatureFlowsUseCase.remoteSource.stateFlow
        ) { progress, config ->
            progress.toQuizResultParameters(config, topicId)
        }.first { it is Success<*> || it is Failure }

        // A Failure rethrows its own stored error unwrapped, so callers see the original exception
        // type.
        return when (result) {
            is Success<*> -> result.value as QuizResultParameters
            is Failure -> throw result.error
            else -> throw AuthException(
                "Resource was in an invalid state for firstSuccessOrError. $result",
                AuthErrorCode.UNEXPECTED_STATE
            )
        }
    }
}
