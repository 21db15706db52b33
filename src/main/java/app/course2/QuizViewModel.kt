/*
 * Serves one feature's quiz screen. It implements five interfaces by delegating to injected
 * objects, which it also exposes as public fields, and derives several flows from the content
 * delegate. featureId comes from saved state and keys the per-feature content flow, which feeds
 * the answers, score and status flows. QuizLoadLambda reads featureId, featureClientSetup and
 * generateQuizUseCaseProvider from here.
 */
package app.course2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.billing3.DataSource
import app.billing3.NetworkActions
import app.billing3.RemoteStore
import app.billing3.ScreenActions
import javax.inject.Provider
import kotlinx.coroutines.flow.transformLatest
import snackbar.SnackbarMessageManager
import content.ProjectedFlow
import app.docs.PipelineStep
import quiz.StepFlow
import quiz.GenerateQuizUseCase
import app.result.asResult
import app.ui.list.allContent
import app.ui.list.contentFor

class QuizViewModel(
    savedStateHandle: SavedStateHandle,
    billingViewModelDelegate: ScreenActions,
    configViewModelDelegate: DataSource,
    snackbarMessageManager: SnackbarMessageManager,
    contentViewModelDelegate: NetworkActions,
    resultsViewModelDelegate: RemoteStore,
    generateQuizUseCaseProvider: Provider<GenerateQuizUseCase>,
    analyticsService: AnalyticsTracker
) : ViewModel(), ScreenActions by billingViewModelDelegate, DataSource by configViewModelDelegate, SnackbarMessageManager by snackbarMessageManager, NetworkActions by contentViewModelDelegate, RemoteStore by resultsViewModelDelegate {

    val billingDelegate: ScreenActions = billingViewModelDelegate
    val configDelegate: DataSource = configViewModelDelegate
    val snackbarManager: SnackbarMessageManager = snackbarMessageManager
    val contentDelegate: NetworkActions = contentViewModelDelegate
    val resultsDelegate: RemoteStore = resultsViewModelDelegate
    /**
     * QuizLoadLambda calls get() on each load; whether that yields a new use case depends on the
     * provider's binding.
     */
    val generateQuizUseCaseProvider: Provider<GenerateQuizUseCase> = generateQuizUseCaseProvider

    @JvmField
    val featureId: String = savedStateHandle.get<String?>("featureId") ?: ""

    /**
     * Built from allContent(), so unlike the flows below it is not narrowed to featureId.
     */
    val resultsState = StepFlow(13, contentViewModelDelegate.allContent(), this).asResult()
    /**
     * Shared source of the four flows below. With transformLatest, a new emission cancels the step
     * still running for the previous value.
     */
    private val progressFlow = contentViewModelDelegate.contentFor(featureId)
    val answersFlow = ProjectedFlow(progressFlow.transformLatest(PipelineStep(6)), 7).asResult()
    val scoreFlow = progressFlow.transformLatest(PipelineStep(7))
    val answersState = progressFlow.transformLatest(PipelineStep(8))
    val statusFlow = progressFlow.transformLatest(PipelineStep(9))
}
