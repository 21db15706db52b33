/*
 * Composes the two destinations of the hazard tests navigation graph, chosen by kind, around the
 * activity's shared view model. The list branch collects the view model's premium, feature,
 * content and progress flows into remembered states. It bundles them with the finish and
 * sales-dialog callbacks into a ScreenState that the lazy list content reads. The test branch
 * builds a MisaToState around a clip controller from the activity's provider and ties the player
 * to the entry's lifecycle through an observer. It reruns the player update when the explanation
 * mode or started flag changes, and shows tap feedback and an end-test dialog over MisaToScaffold.
 */
package app.jallero.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import app.misato.ui.MisaToLambdas
import screens.Confirmation
import com.zalvovik.testapp.R
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.misato.ui.PlayerLifecycleObserver
import app.misato.ui.PlayerUpdateSuspendLambda
import app.misato.ui.ViewActionLambda
import com.zalvovik.testapp.ui.helpers.Parameters
import kotlinx.coroutines.CoroutineScope
import androidx.media3.ui.PlayerView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.misato.playback.QuizExplanationHolder
import app.misato.ui.MisaToScaffold
import app.misato.ui.MisaToState
import app.misato.ui.StateCollectorLambda
import app.result.Loading
import app.result.Result
import app.config4.Feature
import app.jallero.JalleRoContent
import app.jallero.JalleRoProgress
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.components.rememberSheetState
import app.ui.list.LazyListContent
import app.ui.screen.ScreenState
import com.zalvovik.testapp.ui.hazardperceptiontests.JalleRoActivity
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult

/**
 * Builds one destination of the hazard tests activity: kind 0 is the list of tests ("content"),
 * any other kind the test screen ("misaTo"). Both read the activity's view model.
 */
class JalleRoNavContent(
    private val activity: JalleRoActivity,
    private val navController: NavHostController,
    private val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Runs on each recomposition of the entry; all state sits in remember calls, so it survives
     * recomposition but is rebuilt once the entry leaves composition and comes back.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Taken from the activity rather than from a Compose view model owner, so both
        // destinations work on one instance and the parameters the list writes are the ones the
        // test screen reads.
        val viewModel = activity.jalleRoViewModel
        val context = LocalContext.current
        val resources = context.resources
        // One host per entry, handed to the state holder of either branch.
        val snackbarHostState = remember { SnackbarHostState() }
        // Tied to this entry's composition: the work the state holders launch in it is cancelled
        // when the entry leaves.
        val coroutineScope = rememberCoroutineScope()
        when (kind) {
            0 -> {
                // Keyed on the activity, so the callbacks are rebuilt only when the activity
                // instance changes.
                val finishActivity = remember(activity) { activity::finishAfterTransition }
                // Kind 2 takes the else branch of JalleRoActivityAction, which opens the sales
                // dialog for the view model's feature.
                val showSalesDialog = remember(activity) { JalleRoActivityAction(activity, 2) }
                // Starts null, meaning the premium status is not known until isPremium first
                // emits.
                val premiumState = remember { mutableStateOf<Boolean?>(null) }
                // The resource states start as Loading until their flow emits; they stay the same
                // objects, so ScreenState sees every later value without being rebuilt.
                val featureState = remember { mutableStateOf<Result<Feature>?>(Loading) }
                val contentState = remember { mutableStateOf<Result<JalleRoContent?>?>(Loading) }
                val progressState = remember { mutableStateOf<Result<JalleRoProgress?>?>(Loading) }
                // The view model's flows fill the states while this entry is shown.
                LaunchedEffect(viewModel) {
                    // Each flow gets its own child coroutine so a flow that never completes does
                    // not hold back the others; all four stop together when the entry leaves
                    // composition.
                    launch { viewModel.isPremium().collect { premiumState.value = it } }
                    launch { viewModel.featureState.collect { featureState.value = it } }
                    launch { viewModel.contentState.collect { contentState.value = it as Result<JalleRoContent?> } }
                    launch { viewModel.progressState.collect { progressState.value = it as Result<JalleRoProgress?> } }
                }
                // Created once per destination entry; later values reach it through the State
                // objects it holds.
                val screenState = remember {
                    ScreenState(
                        host = viewModel,
                        navController = navController,
                        resources = resources,
                        scope = coroutineScope,
                        snackbarHostState = snackbarHostState,
                        premiumState = premiumState,
                        featureResourceState = featureState,
                        contentResourceState = contentState,
                        progressResourceState = progressState,
                        restartConfirmationForItem = mutableStateOf(null),
                        // Nothing in the tree reads it: what a result should open here is not known.
                        resultCallback = {},
                        callback = finishActivity,
                        onLockedClick = showSalesDialog,
                    )
                }
                // The Scaffold's inner padding becomes the list's content padding, so the first
                // and last items are not drawn under the Scaffold's slots.
                Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
                    LazyColumn(contentPadding = padding, content = LazyListContent(1, contentState, progressState, screenState, screenState))
                }
                // Set by a click on a passed test (ClickAction); the first commit's dismissRestartConfirmation answers it.
                if (screenState.restartConfirmationForItem.value != null) Confirmation(R.string.restart, screenState::dismissRestartConfirmation)
            }

            else -> {
                val sheetState = rememberSheetState()
                val view = LocalView.current
                // The entry's lifecycle owner drives the player observer and keys the effect
                // below, so a new owner removes the old observer and adds a new one.
                val lifecycleOwner = LocalLifecycleOwner.current
                // One clip controller for each entry.
                val controller = remember { activity.videoPlayerHandlerProvider.get() }
                // Created once per destination entry: it reads the test and result id the list set
                // on the view model before navigating here.
                val misaToState = remember {
                    MisaToState(
                        owner = viewModel,
                        navController = navController,
                        resources = resources,
                        scope = coroutineScope,
                        snackbarHostState = snackbarHostState,
                        explanation = QuizExplanationHolder(controller),
                        tapTimesMillisState = mutableStateOf<Any>(emptyList<Long>()),
                        explanationModeState = mutableStateOf(viewModel.explanationState.value),
                        completeState = mutableStateOf(false),
                        lastTapResultState = mutableStateOf<TapResult?>(null),
                        showTapFeedbackState = mutableStateOf(false),
                        hideableTapFeedbackShownState = mutableStateOf(false),
                        resultSheetStateHandler = sheetState,
                        endTestDialogVisibleState = mutableStateOf(false),
                    )
                }
                // One PlayerView per entry, shared by the lifecycle observer, the player update
                // and the scaffold, so all of them work on the same view.
                val playerView = remember { PlayerView(context) }
                // Handed only to the lifecycle observer; this composable itself never reads it.
                val parametersState = remember { mutableStateOf<Parameters?>(null) }
                // Read on each recomposition from the parameters MisaToState holds; a null test
                // means no observer is made and no player update runs.
                val test = misaToState.parameters.misaTo
                // The first commit's parts run the clip: the observer makes the controller's player on
                // the entry's start and releases it on stop (and when the entry goes).
                DisposableEffect(lifecycleOwner) {
                    val observer = test?.let {
                        PlayerLifecycleObserver(lifecycleOwner, playerView, parametersState, misaToState.explanationModeState, controller, it)
                    }
                    observer?.let { lifecycleOwner.lifecycle.addObserver(it) }
                    // The controller is released on dispose whether or not an observer was added,
                    // both when the lifecycle owner changes and when the entry leaves.
                    onDispose {
                        observer?.let { lifecycleOwner.lifecycle.removeObserver(it) }
                        controller.release()
                    }
                }
                // Each change of the explanation mode or the started flag cancels the running
                // update and starts a new one; switching to the explanation video, for example,
                // restarts the player work with the new mode.
                LaunchedEffect(misaToState.explanationModeState.value, misaToState.testStarted.value) {
                    if (test != null) {
                        // The lambda is cast to a suspending receiver function and invoked in this
                        // effect's scope, so it is cancelled with the effect.
                        val update = PlayerUpdateSuspendLambda(controller, test, playerView, null, null, misaToState.explanationModeState,
                            misaToState.tapTimesMillisState, misaToState.testStarted, null)
                        (update as suspend CoroutineScope.() -> Unit)(this)
                    }
                }
                // The test starts with the screen.
                LaunchedEffect(misaToState) { ViewActionLambda(misaToState, view, 1).invoke() }
                // Keyed on misaToState, which is remembered once, so the collection starts once
                // per entry and stops when the entry leaves.
                LaunchedEffect(misaToState) { StateCollectorLambda(misaToState).invoke(this) }
                // A new tap result (ScreenActionLambda marks its feedback not yet shown) shows its
                // feedback for a second.
                LaunchedEffect(misaToState.lastTapResultState.value) {
                    // Marking the feedback shown before the delay keeps one tap from showing
                    // twice. If a second tap comes 0.4 s after the first, its new result cancels
                    // the first delay while the feedback is still showing, and the new run keeps
                    // it shown for a full second from the second tap.
                    if (misaToState.lastTapResultState.value != null && !misaToState.hideableTapFeedbackShownState.value) {
                        misaToState.hideableTapFeedbackShownState.value = true
                        misaToState.showTapFeedbackState.value = true
                        delay(1_000)
                        misaToState.showTapFeedbackState.value = false
                    }
                }
                // Composed before the dialog below, so the dialog is drawn on top of the scaffold.
                MisaToScaffold(
                    playerView,
                    misaToState.completeState,
                    misaToState.explanationModeState,
                    misaToState.showTapFeedbackState,
                    misaToState.lastTapResultState,
                    misaToState.tapTimesMillisState,
                    misaToState,
                )
                // Asked by the close button while the test runs: closing leaves the test, cancel
                // resumes the clip that requestEndTest paused.
                if (misaToState.endTestDialogVisibleState.value) {
                    // Confirming pops the test entry, which disposes the player effect above and
                    // releases the controller; dismissing by tapping outside the dialog acts like
                    // cancel and resumes the clip.
                    AlertDialog(
                        onDismissRequest = {
                            misaToState.endTestDialogVisibleState.value = false
                            misaToState.explanation.view?.play()
                        },
                        text = { Text(stringResource(R.string.hazard_test_end_dialog_message)) },
                        confirmButton = { TextButton(onClick = { navController.popBackStack() }, content = MisaToLambdas.closeButtonLabel) },
                        dismissButton = {
                            TextButton(onClick = {
                                misaToState.endTestDialogVisibleState.value = false
                                misaToState.explanation.view?.play()
                            }) { Text(stringResource(R.string.str_cancel)) }
                        },
                    )
                }
            }
        }
    }
}
