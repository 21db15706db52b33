package app.jallero.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.billing3.NetworkActions
import app.billing3.RemoteStore
import app.billing3.ScreenActions
import app.content.HazardPerceptionTest
import app.result.Success
import app.result.Result
import app.docs.JalleRoFeature
import app.config4.Feature
import app.ui.list.allContent
import flows.forFeature
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.MisaToScreenParameters
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import snackbar.DefaultSnackbarMessageManager
import snackbar.SnackbarMessage
import snackbar.SnackbarMessageManager
import timber.log.Timber

/**
 * View model of the hazard tests activity: the list screen and the test screen share it.
 */
class JalleRoViewModel(
    private val savedStateHandle: SavedStateHandle,
    billingViewModelDelegate: ScreenActions,
    val snackbarMessageManager: SnackbarMessageManager,
    contentViewModelDelegate: NetworkActions,
    resultsViewModelDelegate: RemoteStore,
    addMisaToResultUseCaseProvider: Provider<*>,
) : ViewModel(), ScreenActions by billingViewModelDelegate,
    NetworkActions by contentViewModelDelegate,
    RemoteStore by resultsViewModelDelegate {
    val repositoryProvider = addMisaToResultUseCaseProvider

    /** A missing featureId becomes an empty string. */
    val featureId = savedStateHandle.get<String>("featureId").orEmpty()

    /** The feature's config entry (its title and items), for the list. */
    val featureState: Flow<Result<Feature>> = allContent().forFeature(featureId)

    /** The hazard tests feature of [featureId]: its content and progress flows feed the list. */
    private val jalleRoFeature = getFeatureTitles(featureId) as Flow<Result<*>>

    /** The list's tests (a JalleRoContent); Loading, Idle and Failure of the feature pass through. */
    val contentState: Flow<Result<*>> = jalleRoFeature.flatMapLatest {
        if (it is Success) (it.value as JalleRoFeature).content as Flow<Result<*>> else flowOf(it)
    }

    /** The scores of the tests (a JalleRoProgress), passed through like [contentState]. */
    val progressState: Flow<Result<*>> = jalleRoFeature.flatMapLatest {
        if (it is Success) (it.value as JalleRoFeature).progress as Flow<Result<*>> else flowOf(it)
    }

    /** Whether the test screen shows the explanation video instead of the test clip. */
    val explanationState = MutableStateFlow(false)

    /**
     * The test the test screen plays and the result it updates; kept in the saved state so they
     * survive process death. No test yet gives a null test and an empty result id.
     */
    val currentMisaToScreenParameters: MisaToScreenParameters
        get() = savedStateHandle.get<MisaToScreenParameters>(PARAMETERS_KEY) ?: MisaToScreenParameters(null, "")

    /** An empty resultId starts a new result; a test's own id updates its stored result. */
    fun setMisaToScreenParameters(misaTo: HazardPerceptionTest, resultId: String) {
        savedStateHandle[PARAMETERS_KEY] = MisaToScreenParameters(misaTo, resultId)
    }

    fun setExplanation(enabled: Boolean) {
        explanationState.value = enabled
    }

    fun onUiAction(action: JalleRoUiAction) {
        when (action) {
            // The shown message leaves the queue so the next one can be shown.
            JalleRoUiAction.SnackbarEvent.MessageShown ->
                (snackbarMessageManager as? DefaultSnackbarMessageManager)?.messages?.update { it.drop(1) }
        }
    }

    /** Sign-in results arrive here; nothing on these screens depends on them. */
    fun onEvent(event: Any?, extra: Any?) {
        Timber.d("event=$event extra=$extra")
    }

    private companion object {
        const val PARAMETERS_KEY = "misaToScreenParameters"
    }
}

/** The oldest message not shown yet, each time the queue changes. */
val SnackbarMessageManager.snackbarFlow: Flow<SnackbarMessage>
    get() = events().mapNotNull { it.firstOrNull() }
