/*
 * Holds the quiz screen's state and wiring: it receives Compose state holders, a coroutine scope
 * and callbacks, and offers query and mutation helpers over them. Feature configuration comes from
 * featuresResourceState, keyed by the featureId in outputState. Per-feature selections live in
 * currentFeaturePreferences and are always replaced through copy, so snapshot observers see a new
 * value. Initializers run in declaration order: logger, userState and the repository flows are
 * read first, then app.init() runs, then the handler fields are built, and the last init block
 * starts collectors in scope.
 */
package quiz.ui

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavController
import com.zalvovik.testapp.ui.common.MultiSelectSelection
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import app.config4.Feature
import app.config4.FeatureQuizConfig
import flowutil.CombineTransform
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.log.LogHolder
import app.logging.Logger
import app.quiz.QuizSessionViewModel
import quiz.GetQuizQuestionsUseCase
import app.result.AuthException
import app.result.dataOrNull
import app.result.Result
import quiz.QuizFilter
import quiz.ui2.QuizFeatureAppPreferences

@OptIn(ExperimentalCoroutinesApi::class)
class QuizScreenViewModel(
    val app: QuizSessionViewModel,
    val navController: NavController,
    val resources: Resources,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    @JvmField
    val outputState: MutableState<QuizCustomizationPreferences>,
    val classIdState: State<String?>,
    val premiumState: State<Boolean>,
    val featuresResourceState: MutableState<Result<Map<String, Feature>>>,
    @JvmField
    val currentFeatureClientSetup: MutableState<QuizFeatureClientSetup>,
    @JvmField
    val currentFeatureQuizSubtopicsByTopics: MutableState<*>,
    @JvmField
    val currentFeatureSelectableCategories: MutableState<*>,
    @JvmField
    val currentFeaturePreferences: MutableState<QuizFeatureCustomizationPreferences>,
    val currentFeatureAppPreferences: MutableState<QuizFeatureAppPreferences>,
    val freeQuizLeftState: MutableState<*>,
    val quizLoadingState: MutableState<Boolean>,
    @JvmField
    val getQuizQuestionsState: MutableState<*>,
    val onDismiss: () -> Any,
    @JvmField
    val onQuizAction: (Any?) -> Unit
) {
    /**
     * cancelQuizGeneration clears both job fields after cancelling them, so a second call cancels
     * nothing and only resets the loading flag again.
     */
    var generationJob: Job? = null
    var retryGenerationJob: Job? = null

    /**
     * Cancel quiz generation in progress.
     *
     * @param dismiss whether the loading state should be reset.
     */
    fun cancelQuizGeneration(dismiss: Boolean) {
        // The AuthException is wrapped as the cause of a CancellationException, so the jobs end
        // through an ordinary coroutine cancel that still carries this cause.
        val exception = AuthException("Canceled from cancelQuizGeneration")
        generationJob?.cancel(CancellationException(exception.toString(), exception))
        retryGenerationJob?.cancel(CancellationException(exception.toString(), exception))
        generationJob = null
        retryGenerationJob = null
        // With dismiss false, quizLoadingState keeps its current value even though no generation
        // job remains.
        if (dismiss) {
            quizLoadingState.value = false
        }
    }

    /**
     * Looks up the Feature for the current featureId in the loaded map. Returns null when the
     * result holds no data, the id is absent, or that feature has no quizConfig.
     */
    fun currentSubtopicDetails(): FeatureQuizConfig? {
        return featuresResourceState.value.dataOrNull()?.get(
            outputState.value.featureId
        )?.quizConfig
    }

    /**
     * True only when the client-setup flag is on and the config lists at least one selectable
     * category; a null config or null list gives false through the == true check.
     */
    fun hasSubtopicQuestions(): Boolean {
        return currentFeatureClientSetup.value.enableSelectableSignCategories && currentSubtopicDetails()?.selectableCategories?.isNotEmpty() == true
    }

    /**
     * Same shape as above, but it checks the topics flag and the selectableTopics list.
     */
    fun hasSelectableCategories(): Boolean {
        return currentFeatureClientSetup.value.enableSelectableTopics && currentSubtopicDetails()?.selectableTopics?.isNotEmpty() == true
    }


    val logger: Logger = app.logger

    val userState = app.quizUseCase.value as GetQuizQuestionsUseCase

    val quizFlow = app.quizRepository.quizFlow()
    val resultFlow = app.quizRepository.resultFlow()
    val progressFlow = app.quizRepository.progressFlow()

    /**
     * Runs after logger, userState and the three repository flows have been initialized, and
     * before eventHandler and the handler fields are created.
     */
    init {
        app.init()
    }

    val eventHandler = QuizFeatureFilter(this)

    @JvmField
    val onClickHandler = QuizStateUpdater(this, 0)
    /**
     * Writes the selection into the field that matches the section's ordinal: 0 is subtopics, 1 is
     * topics, 2 is categories. Replacing the whole preferences value with a copy is what triggers
     * the preferences snapshotFlow at the end of init.
     */
    fun updateSelection(
        section: SelectionLevel,
        selection: MultiSelectSelection,
        fromEvent: Boolean
    ) {
        // Any ordinal above 2 throws NoWhenBranchMatchedException and leaves the preferences
        // unchanged.
        when (section.ordinal) {
            0 -> {
                currentFeaturePreferences.value =
                    currentFeaturePreferences.value.copy(selectedSubtopics = selection)
            }

            1 -> {
                currentFeaturePreferences.value =
                    currentFeaturePreferences.value.copy(selectedTopics = selection)
            }

            2 -> {
                currentFeaturePreferences.value =
                    currentFeaturePreferences.value.copy(selectedCategories = selection)
            }

            else -> throw NoWhenBranchMatchedException()
        }

        if (fromEvent && outputState.value.featureId.isNotEmpty()) {

            scope.launch {
            }
        }
    }

    @JvmField
    val defaultQuizLength = 5
    @JvmField
    val onRetryHandler = QuizStateUpdater(this, 1)

    private val filterModes = listOf(QuizFilter.All, QuizFilter.Unattempted, QuizFilter.Incorrect)

    /**
     * Drops selected keys of [section] that are not contained in [validSet].
     */
    fun filterSelectionBySet(
        section: SelectionLevel,
        validSet: Set<String>,
    ) {
        // Uses the same ordinal-to-field mapping as updateSelection, so a section is read from the
        // same field it is written to.
        val selection = when (section.ordinal) {
            0 -> currentFeaturePreferences.value.selectedSubtopics
            1 -> currentFeaturePreferences.value.selectedTopics
            2 -> currentFeaturePreferences.value.selectedCategories
            else -> throw NoWhenBranchMatchedException()
        }

        // Only an explicit key set is filtered; any other MultiSelectSelection form is left as it
        // is.
        if (selection is MultiSelectSelection.Some) {
            // filterTo into a LinkedHashSet keeps the original key order. For example, keys [a, b,
            // c] with validSet {a, c} give [a, c].
            val filtered = selection.keys.filterTo(linkedSetOf()) { it in validSet }
            // Writes only when at least one key was dropped, so an unchanged selection does not
            // re-trigger the preferences observer; the write passes fromEvent = true.
            if (filtered != selection.keys) {
                LogHolder.logger.debug("section = $section, new = $filtered")
                updateSelection(section, MultiSelectSelection.Some(filtered), true)
            }
        }
    }

    // Connects the repository and snapshot flows to the screen state.
    init {
        LogHolder.logger.debug("Quiz screen view model created")

        val userRepository = app.userRepository
        val accountRepository = app.accountRepository
        // Pairs each user emission, after UserUpdateHandler has seen it, with the latest account
        // state. mapLatest cancels an unfinished AccountStateHandler call when a newer pair
        // arrives.
        combine(
            userRepository.userFlow().onEach(UserUpdateHandler(this)),
            accountRepository.accountState(),
            CombineTransform(1)
        ).mapLatest(AccountStateHandler(this, 0)).launchIn(scope)
        // A second, independent subscription to account state, handled by a differently indexed
        // AccountStateHandler.
        accountRepository.accountState().mapLatest(AccountStateHandler(this, 1)).launchIn(scope)

        // Every config result, whether loading, success or failure, is passed to
        // FeaturesUpdateHandler.
        app.configDelegate.resultFlow().onEach(FeaturesUpdateHandler(this)).launchIn(scope)

        // snapshotFlow re-emits whenever Compose state read inside accessor 0 changes to an
        // unequal value.
        snapshotFlow(QuizStateAccessor(this, 0)).onEach(OutputStateHandler(this)).launchIn(scope)

        // Re-runs SelectionUserHandler with the latest pair each time either the snapshot value or
        // the user changes.
        combine(
            snapshotFlow(QuizStateAccessor(this, 1)),
            userRepository.userFlow(),
            SelectionUserHandler(this)
        ).launchIn(scope)

        // Started once, at construction, in the screen's scope.
        scope.launch(block = QuizFeatureLoadCoroutine(this))

        // snapshotFlow skips a value equal to the previous one, so writing an identical copy of
        // the preferences does not re-run QuizPreferencesCoroutine.
        snapshotFlow { currentFeaturePreferences.value }.onEach(QuizPreferencesCoroutine(this)).launchIn(scope)
    }
}
