package app.misato.playback

import androidx.media3.common.Player
import app.player.PlaybackState
import app.player.VideoPlayerController
import kotlinx.coroutines.flow.Flow

/**
 * The hazard test screen's player and the playback events it reports, both from the clip's
 * controller; view is null until a player is attached and after release.
 */
class QuizExplanationHolder(val controller: VideoPlayerController) {
    val view: Player? get() = controller.player
    val eventFlow: Flow<PlaybackState> get() = controller.playbackStatus
}
