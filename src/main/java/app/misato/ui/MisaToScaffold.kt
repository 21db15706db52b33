/*
 * Wraps the player screen in a Material 3 Scaffold and passes the player view, the five state
 * holders and the screen state unchanged to MisaToContent.
 */
package app.misato.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

@Composable
fun MisaToScaffold(
    playerView: PlayerView,
    playbackState: MutableState<*>,
    positionState: MutableState<*>,
    durationState: MutableState<*>,
    controlsState: MutableState<*>,
    overlayState: MutableState<*>,
    state: MisaToState,
) {
    // With no bars set, the padding handed to the content comes from the safe-drawing insets,
    // keeping it clear of system bars and cutouts.
    Scaffold(
        snackbarHost = { SnackbarHost(state.snackbarHostState) },
        contentWindowInsets = WindowInsets.safeDrawing,
        content = { padding ->
            MisaToContent(playerView, playbackState, positionState, durationState, controlsState, overlayState, state, padding)
        },
    )
}
