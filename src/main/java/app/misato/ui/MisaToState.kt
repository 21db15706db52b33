package app.misato.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.player.VideoPlayerController
import androidx.navigation.NavController
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.MisaToScreenParameters
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult
import app.ui.components.SheetVisibilityHolder
import app.misato.playback.QuizExplanationHolder
import app.jallero.screen.JalleRoViewModel
import timber.log.Timber

class MisaToState(
    val owner: JalleRoViewModel,
    val navController: NavController,
    val resources: android.content.res.Resources,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val explanation: QuizExplanationHolder,
    val tapTimesMillisState: MutableState<Any>,
    val explanationModeState: MutableState<Boolean>,
    val completeState: MutableState<Boolean>,
    val lastTapResultState: MutableState<TapResult?>,
    val showTapFeedbackState: MutableState<Boolean>,
    val hideableTapFeedbackShownState: MutableState<Boolean>,
    val resultSheetStateHandler: SheetVisibilityHolder,
    val endTestDialogVisibleState: MutableState<Boolean>,
) {
    /**
     * Read once at construction; submitLastTap reads the owner again so a later change is picked
     * up there.
     */
    val parameters: MisaToScreenParameters = owner.currentMisaToScreenParameters

    init {
        Timber.d("parameters=$parameters")
    }

    /**
     * A finished test leaves at once; an unfinished one pauses playback and asks for confirmation
     * first.
     */
    fun requestEndTest() {
        if (completeState.value) {
            navController.popBackStack()
        } else {
            Timber.d("pausing video before end test dialog")
            // With no view attached, nothing is paused but the dialog still opens.
            explanation.view?.let { view ->
                view.pause()
            }
            endTestDialogVisibleState.value = true
        }
    }

    fun submitLastTap() {
        // Once the test is complete, taps are no longer recorded, and no tap yet means nothing is
        // sent.
        if (!completeState.value) {
            lastTapResultState.value?.let {
                // Parameters are captured before launching so the result goes with those current
                // at the tap, not at a later run of the coroutine.
                val currentParameters = owner.currentMisaToScreenParameters
                scope.launch(block = TapResultSubmitSuspendLambda(this@MisaToState, currentParameters, it, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    fun setExplanation(enabled: Boolean) {
        // The change runs in the state's scope, so it is dropped if that scope is cancelled first.
        scope.launch {
            owner.setExplanation(enabled)
        }
    }

    /** The clip's player, which the holder's controller attaches and releases. */
    val playerController: VideoPlayerController get() = explanation.controller

    /** Whether the clip plays as the test runs; a pause sets it back. */
    @JvmField val isPlaying = mutableStateOf(false)

    /** Set once the test has started; until then the player update keeps the clip paused. */
    @JvmField val testStarted = mutableStateOf(false)

    /** The test's clock: the clip's position is its time. */
    @JvmField val timer = MisaToTimer(this)

    /**
     * The clip played to its end: the last tap is submitted (once) and the completion snackbar
     * shows before the screen closes.
     */
    fun completeTest() {
        if (!completeState.value) {
            submitLastTap()
            scope.launch { ShowSnackbarLambda(this@MisaToState).invoke(this) }
        }
    }

    /** Stops the clock; the clip is paused unless it ended. */
    fun stopTest(ended: Boolean) {
        isPlaying.value = false
        if (!ended) playerController.player?.pause()
    }
}
