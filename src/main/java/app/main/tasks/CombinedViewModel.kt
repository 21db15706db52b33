package app.main.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent
import app.config4.Feature
import app.home.TestType
import com.zalvovik.testapp.data.RemoteConfigData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.billing3.DataSource
import app.billing3.NetworkActions
import app.billing3.RemoteStore
import app.billing3.ScreenActions
import app.result.Success
import app.config.InputFlowFactory
import javax.inject.Provider
import app.migration.RemoteConfigService
import app.util2.ConstantsHolder
import auth.AuthRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import snackbar.SnackbarMessageManager

/**
 * Each listed interface's members are forwarded to the matching constructor argument.
 */
class CombinedViewModel(
    billingViewModelDelegate: ScreenActions,
    configViewModelDelegate: DataSource,
    remoteConfigService: RemoteConfigService,
    snackbarMessageManager: SnackbarMessageManager,
    analyticsService: AnalyticsTracker,
    authViewModelDelegate: AuthRepository,
    contentViewModelDelegate: NetworkActions,
    resultsViewModelDelegate: RemoteStore,
    val extraDelegate: InputFlowFactory?,
    val generateQuizUseCaseProvider: Provider<*>
) : ViewModel(),
    ScreenActions by billingViewModelDelegate,
    DataSource by configViewModelDelegate,
    AuthRepository by authViewModelDelegate,
    SnackbarMessageManager by snackbarMessageManager,
    NetworkActions by contentViewModelDelegate,
    RemoteStore by resultsViewModelDelegate {

    // configViewModelDelegate, authViewModelDelegate, etc. used automatically via delegation

    // The delegates the main activity keeps active.
    val adIdRepository: AnalyticsTracker = analyticsService
    val dataRepository: DataSource = configViewModelDelegate
    val eventRepository: SnackbarMessageManager = snackbarMessageManager
    val authRepository: AuthRepository = authViewModelDelegate
    val saleRepository: ScreenActions = billingViewModelDelegate
    // The results delegate; the home screen reads course progress by test type from it.
    val courseRepository: RemoteStore = resultsViewModelDelegate
    val contentDelegate: NetworkActions = contentViewModelDelegate

    // The first valid important message, once the query has loaded; else none.
    val mediator = contentViewModelDelegate.getImportantMessagesState().asFlow()
        .map { state -> ((state as? Success<*>)?.value as? Map<*, *>)?.values?.firstOrNull() }.map { list ->
        if (list == null) emptyList<Any>() else list
    }


    /**
     * asLiveData collects the flow only while the LiveData has an active observer.
     */
    val configState =
        configViewModelDelegate.settingsFlow().asLiveData()

    init {
        // Built for its side effect only; the resulting LiveData is not kept
        combine(
            configViewModelDelegate.userFlow(),
            configViewModelDelegate.resultFlow().map { it }
        ) { first, second -> first to second }
            .asLiveData()
    }

    val resultsState = configViewModelDelegate.resultFlow().map { it }.asLiveData()
    /**
     * combine emits only after both flows have produced a value, and re-emits the quizzes list
     * whenever either changes, even though the config value is dropped.
     */
    val quizState = combine(
        configViewModelDelegate.dataFlow(),
        contentViewModelDelegate.getFeatures()
    ) { config, quizzes -> quizzes }
        .asLiveData()

    /**
     * Stays a cold Flow; nothing collects it until a caller does.
     */
    val remoteConfigFlow = configViewModelDelegate.updateFlow().mapLatest { it }

    // What the home screen's data binding (HomePremiumBinding) reads.
    @JvmField
    val premiumRepository = PremiumSource(billingViewModelDelegate.isPremium().asLiveData())

    @JvmField
    val homeRepository = HomeSource(configViewModelDelegate)

    @JvmField
    val remoteConfig: LiveData<RemoteConfigData> = remoteConfigService.configState.asLiveData()
    val remoteConfigState: StateFlow<RemoteConfigData> = remoteConfigService.configState

    // The quizzes by test type; a value of another shape reads as none.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val homeQuizState: LiveData<Map<TestType, Feature>?> = quizState.map { it as? Map<TestType, Feature> }

    // No setting hides the premium notice yet, so it shows whenever it has a text.
    @JvmField
    val noticeHidden: LiveData<Boolean> = MutableLiveData(false)

    fun logEvent(event: AnalyticsEvent) = adIdRepository.logEvent(event)

    init {
        // Initializers and init blocks run in declaration order, so this log call runs after every
        // property above has been built.
        ConstantsHolder.defaultInstance.log()
    }

    /**
     * Deletes the user's results; a failure is only logged by the results delegate.
     */
    fun resetStats() {
        viewModelScope.launch {
            fetchRemote()
        }
    }

    fun hideItem(hideKey: String) {
        // The launched call is cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            putValue(hideKey, true)
        }
    }
}
