package app.quiz

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.billing3.DataSource
import app.billing3.NetworkActions
import app.billing3.RemoteStore
import app.billing3.ScreenActions
import app.config.InputFlowFactory
import app.logging.Logger
import app.migration.RemoteConfigService
import app.settings.AppSettings
import app.ui.list.contentFor
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import dagger.internal.Provider
import quiz.GenerateQuizUseCase
import snackbar.SnackbarMessageManager

/**
 * The quiz activity's view model: the quiz or result shown, the dialog flags of its screens and the
 * repositories the customization, quiz and result destinations read.
 */
class QuizSessionViewModel(
    private val savedStateHandle: SavedStateHandle,
    val billingDelegate: ScreenActions,
    val configDelegate: DataSource,
    val logger: Logger,
    val snackbarManager: SnackbarMessageManager,
    val networkActions: NetworkActions,
    remoteStore: RemoteStore,
    val remoteConfigRepository: RemoteConfigService,
    val analyticsService: AnalyticsTracker,
    appSettings: AppSettings,
    val generateQuizUseCase: Provider<GenerateQuizUseCase>,
    quizSessionProvider: Provider<*>,
    @JvmField
    val addQuizResultUseCaseProvider: Provider<*>,
    val primaryStateStore: InputFlowFactory,
    val secondaryStateStore: InputFlowFactory,
) : ViewModel() {

    /** The question use case of the customization screen, built on first use. */
    val quizUseCase: Lazy<Any?> = lazy { quizSessionProvider.get() }

    /** True while the video player dialog is open over the quiz. */
    val isBusyState = mutableStateOf(false)

    /** Set when a finished quiz opens its result; the result screen then asks for an in-app review. */
    val isVisibleState = mutableStateOf(false)

    /**
     * Kept in the saved state, so the quiz and result survive a recreated process; read only after
     * the activity has set them.
     */
    val currentQuizParameters: QuizParameters
        get() = savedStateHandle.get<QuizParameters>(KEY_QUIZ)!!

    fun setCurrentQuizParameters(parameters: QuizParameters) {
        savedStateHandle[KEY_QUIZ] = parameters
    }

    val currentQuizResultParameters: QuizResultParameters
        get() = savedStateHandle.get<QuizResultParameters>(KEY_QUIZ_RESULT)!!

    fun setCurrentQuizResultParameters(parameters: QuizResultParameters) {
        savedStateHandle[KEY_QUIZ_RESULT] = parameters
    }

    /** The content the quiz pages show: images and videos. */
    val contentRepository: NetworkActions get() = networkActions

    /** The content stream of the signs feature the explanations link to, one Result per change. */
    fun observeSigns(featureId: String) = networkActions.contentFor(featureId)

    /** The config the customization screen reads the class's feature setups from. */
    val userRepository: DataSource get() = configDelegate

    /** The subscription state the customization screen's free limits follow. */
    val accountRepository: ScreenActions get() = billingDelegate

    /** The results store the customization screen reads. */
    val quizRepository: RemoteStore = remoteStore

    /** Called when a customization screen state is built; the session has nothing to prepare for it. */
    fun init() = Unit

    companion object {
        const val KEY_QUIZ = "extra_quiz"
        const val KEY_QUIZ_RESULT = "extra_quiz_result"
    }
}
