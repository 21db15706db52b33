/*
 * Holds the data for one feature's case-studies screen. featureId is read from saved state, and
 * the content, results and questions flows are derived from the content delegate for that id. The
 * billing, config, snackbar, content and results interfaces are implemented by delegation to the
 * injected objects, so callers reach their members directly on this view model.
 */
package app.ui.list

import app.analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.billing3.DataSource
import app.billing3.NetworkActions
import app.billing3.RemoteStore
import app.billing3.ScreenActions
import javax.inject.Provider
import quiz.GenerateQuizUseCase
import app.result.asResult
import flows.forFeature
import kotlinx.coroutines.flow.transformLatest
import app.result.Result
import app.result.filterSuccess
import kotlinx.coroutines.flow.Flow
import app.docs.PipelineStep
import snackbar.SnackbarMessageManager

class CaseStudiesViewModel(
    savedStateHandle: SavedStateHandle,
    billingViewModelDelegate: ScreenActions,
    configViewModelDelegate: DataSource,
    snackbarMessageManager: SnackbarMessageManager,
    contentViewModelDelegate: NetworkActions,
    resultsViewModelDelegate: RemoteStore,
    generateQuizUseCaseProvider: Provider<GenerateQuizUseCase>,
    analyticsService: AnalyticsTracker,
) : ViewModel(), ScreenActions by billingViewModelDelegate,
    DataSource by configViewModelDelegate,
    SnackbarMessageManager by snackbarMessageManager,
    NetworkActions by contentViewModelDelegate,
    RemoteStore by resultsViewModelDelegate {
    val generateQuizUseCaseProvider = generateQuizUseCaseProvider

    /**
     * A missing key yields an empty id rather than null, so the flows below are still built.
     */
    val featureId = savedStateHandle.get<String>(
        "featureId",
    ).orEmpty()

    /**
     * Built from the whole content stream narrowed by forFeature, unlike the two states below,
     * which start from contentFor.
     */
    val contentState =
        contentViewModelDelegate
            .allContent()
            .forFeature(
                featureId,
            )

    // shared source of resultsState and questionsState
    private val featureContent =
        contentViewModelDelegate
            .contentFor(
                featureId,
            )

    /**
     * transformLatest drops the work for an older emission when new content arrives; the loaded
     * items are then wrapped by asResult.
     */
    @Suppress("UNCHECKED_CAST")
    val resultsState =
        (featureContent
                .transformLatest(
                    PipelineStep(
                        3,
                        null,
                        4,
                    ),
                ) as Flow<Result<Any?>>)
            .filterSuccess()
            .asResult()

    /**
     * Unlike resultsState, this flow has no success filter and no asResult wrapping, so collectors
     * receive the transformed values directly.
     */
    val questionsState =
        featureContent
            .transformLatest(
                PipelineStep(
                    3,
                    null,
                    5,
                ),
            )
}
