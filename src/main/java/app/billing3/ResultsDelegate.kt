package app.billing3

import androidx.lifecycle.asLiveData
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Failure
import app.result.Idle
import app.result.Result
import app.result.Success
import app.docs.FeatureMappedFlow
import app.docs.GetFeatureFlowsUseCase
import app.docs.ParameterizedFlow
import app.docs.featureEnabledFlow
import app.config.ProfileLoader
import app.features.featureResultFlow
import app.flowext.launchInto
import app.flowext.restartWith
import quiz.FilterResultsFlow
import quiz.GetQuizTopicProgressUseCase
import app.quiz.ResultsMappedFlow
import app.quizresult.toQuizResultParameters
import app.migration.RemoteConfigService
import app.sharing.RestartTrigger
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import kotlinx.coroutines.CoroutineScope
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
 * Default [ResultsDelegateContract] implementation.
 */
internal class ResultsDelegate(
    private val resultsDelegateScope: CoroutineScope,
    billingDelegate: ScreenActions,
    remoteConfigService: RemoteConfigService,
    private val configViewModel: BillingViewModel2,
    private val content: ConfigRepository,
    private val getFeatureFlowsUseCase: GetFeatureFlowsUseCase,
    private val getFeatureFlowUseCase: FilterResultsFlow,
    private val getQuizTopicProgressUseCase: GetQuizTopicProgressUseCase,
    private val refreshQuizResultsUseCase: ParameterizedFlow,
    profileLoader: ProfileLoader,
): ResultsDelegateContract {

    /**
     * paywallState is built before the init block and the other flows that read it, because
     * properties initialise in declaration order.
     */
    override val paywallState = FeatureMappedFlow(configViewModel.getPaywallStateFlow(), 19)

    init {
        paywallState.asLiveData()
    }

    /**
     * Two stages each feed a MutableStateFlow; each upstream is restarted only while that state
     * flow has subscribers.
     */
    override val resultsState = run {
        // Paywall results are only collected while someone observes them
        val paywallResultsState = MutableStateFlow<Result<*>>(Idle)
        // The five second grace keeps paywall results alive across short gaps such as
        // configuration changes.
        val paywallTrigger = RestartTrigger(
            paywallResultsState.subscriptionCount,
            SharingStarted.WhileSubscribed(5000)
        )
        paywallState.restartWith(paywallTrigger)
            .flatMapLatest { paywall -> getFeatureFlowUseCase(paywall).restartWith(paywallTrigger) }
            .launchInto(resultsDelegateScope, paywallResultsState)
        val paywallResults = paywallResultsState.asStateFlow()

        val resultsStateFlow = MutableStateFlow<Result<*>>(Idle)
        // No grace period here, so this stage stops as soon as its last subscriber leaves, while
        // the paywall stage behind it keeps running for five seconds.
        val resultsTrigger = RestartTrigger(resultsStateFlow.subscriptionCount, SharingStarted.WhileSubscribed())
        Logger.debug()
        paywallResults.restartWith(resultsTrigger)
            .onEach { Logger.debug() }
            .launchInto(resultsDelegateScope, resultsStateFlow)
        resultsStateFlow.asStateFlow()
    }

    /**
     * Offers are re-observed for each new product list, and repeated equal values are dropped.
     */
    override val errorState = billingDelegate.purchaseWindowState()
        .flatMapLatest { products -> remoteConfigService.observeOffers(products, configViewModel) }
        .distinctUntilChanged()

    val shopState = run {
        val shopStateFlow = MutableStateFlow(emptyList<Any?>())
        val trigger = RestartTrigger(shopStateFlow.subscriptionCount, SharingStarted.WhileSubscribed(5000))
        // Shop uses field 2 of the paywall and sale uses field 0; both resolve ids into topic
        // progress the same way.
        PaywallFieldFlow(paywallState, 2).restartWith(trigger)
            .flatMapLatest { ids -> getQuizTopicProgressUseCase(ids).restartWith(trigger) }
            .launchInto(resultsDelegateScope, shopStateFlow)
        shopStateFlow.asStateFlow()
    }

    override val saleState = run {
        val saleStateFlow = MutableStateFlow(emptyList<Any?>())
        val trigger = RestartTrigger(saleStateFlow.subscriptionCount, SharingStarted.WhileSubscribed(5000))
        PaywallFieldFlow(paywallState, 0).restartWith(trigger)
            .flatMapLatest { ids -> getQuizTopicProgressUseCase(ids).restartWith(trigger) }
            .launchInto(resultsDelegateScope, saleStateFlow)
        saleStateFlow.asStateFlow()
    }

    override val event = run {
        val eventState = MutableStateFlow(emptyList<Any?>())
        val trigger = RestartTrigger(eventState.subscriptionCount, SharingStarted.WhileSubscribed())
        // The event stream uses field 1 and has no grace period.
        ResultsMappedFlow(20, PaywallFieldFlow(paywallState, 1).restartWith(trigger), this)
            .launchInto(resultsDelegateScope, eventState)
        eventState.asStateFlow()
    }

    override fun getQuizTopicProgressFlow(featureId: String) =
        getFeatureFlowsUseCase.featureFlows.featureResultFlow(featureId)
            .onStart { Logger.debug() }

    override suspend fun refreshResults() {
        try {
            // Waits for the first non-Idle result; any exception, including one thrown by the
            // flow, is only logged, so callers never see a refresh failure.
            refreshQuizResultsUseCase(Unit).first { it !is Idle }
            Logger.debug()
        } catch (e: Exception) {
            Logger.error()
        }
    }

    override fun observeFeature(featureId: String) =
        getFeatureFlowsUseCase.featureFlows.featureEnabledFlow(featureId)

    override suspend fun fetchQuizResult(topicId: String, databaseName: String): QuizResultParameters {
        val result = combine(
            getQuizTopicProgressFlow(databaseName),
            content.getConfigFlow()
        ) { progress, config ->
            progress.toQuizResultParameters(config, topicId)
        }.first { it is Success<*> || it is Failure }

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
