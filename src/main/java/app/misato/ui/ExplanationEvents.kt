package app.misato.ui

import androidx.media3.common.Player
import kotlinx.coroutines.launch

/**
 * A playback state from the test clip's player: when the clip ends the test is complete, the last
 * tap is submitted and the completion snackbar is shown before the screen closes.
 */
fun handleExplanationEvent(state: MisaToState, event: Int) {
    if (event == Player.STATE_ENDED && !state.completeState.value) {
        state.submitLastTap()
        state.completeState.value = true
        state.scope.launch { ShowSnackbarLambda(state).invoke(this) }
    }
}
