/*
 * Backs the signs screens with feature data keyed by the featureId from saved state. It delegates
 * the billing, config, content and snackbar interfaces to the injected objects.
 */
package app.purchase.ui

import app.analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppDefaults
import app.billing3.DataSource
import app.billing3.NetworkActions
import app.billing3.ScreenActions
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.docs.PipelineStep
import snackbar.SnackbarMessageManager
import quiz.StepFlow
import kotlinx.coroutines.flow.Flow
import app.flow.asResultFlow
import app.result.Result
import feature.SignNameSet
import app.ui.list.contentFor
import kotlinx.coroutines.flow.transformLatest

class SignsViewModel(
    savedStateHandle: SavedStateHandle,
    val billingViewModelDelegate: ScreenActions,
    configViewModelDelegate: DataSource,
    snackbarMessageManager: SnackbarMessageManager,
    val contentViewModelDelegate: NetworkActions,
    analyticsService: AnalyticsTracker
) : ViewModel(),
    ScreenActions by billingViewModelDelegate,
    DataSource by configViewModelDelegate,
    NetworkActions by contentViewModelDelegate,
    SnackbarMessageManager by snackbarMessageManager {

    /**
     * When saved state lacks featureId it is empty, and every flow below is built for that empty
     * id.
     */
    val featureId: String = savedStateHandle["featureId"] ?: ""

    val featureFlow = contentViewModelDelegate.getFeatureFlow(featureId) as Flow<Result<*>>

    /**
     * Falls back to a default setup when signSetups has no map under b or that map has no entry
     * for featureId.
     */
    val quizHolder: SignsFeatureSetup =
        (AppDefaults.signSetups["b"] as Map<*, *>?)?.get(featureId) as SignsFeatureSetup? ?: SignsFeatureSetup(
            ListLayoutSpec(48f, 72f, false),
            SimpleLayoutSpec(7)
        )

    /**
     * Starts with quizHolder and keeps the upstream collected for 2000 ms after the last
     * subscriber leaves, so a quick configuration change does not restart it.
     */
    val state = StepFlow(17, configViewModelDelegate.dataFlow(), this)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), quizHolder)

    /**
     * transformLatest cancels an unfinished transform when contentFor emits again, so only the
     * newest content reaches asResultFlow.
     */
    val mergedFlow: Flow<Result<SignNameSet?>> =
        contentFor(featureId).transformLatest(PipelineStep(3, null, 15)).asResultFlow() as Flow<Result<SignNameSet?>>
}
