package app.misato.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.media3.ui.PlayerView

/**
 * The test screen inside the scaffold's [padding]: the player, the tap area, the tap feedback and
 * the skip and close buttons, drawn by the kind 0 body of the MisaToContent class.
 */
@Composable
fun MisaToContent(
    playerView: PlayerView,
    isSubmittedState: MutableState<*>,
    canSkipState: MutableState<*>,
    showFeedbackState: MutableState<*>,
    tapResultState: MutableState<*>,
    tapTimesState: MutableState<*>,
    state: MisaToState,
    padding: PaddingValues,
) {
    MisaToContent(playerView, isSubmittedState, canSkipState, showFeedbackState, tapResultState, tapTimesState, state)
        .invoke(padding, currentComposer, 0)
}
