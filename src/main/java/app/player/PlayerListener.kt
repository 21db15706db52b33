/*
 * Forwards player errors and playback state changes to the owning controller's status flow. Errors
 * are also logged through the controller's logger.
 */
package app.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import app.logging.Logger

internal class PlayerListener(
    private val owner: VideoPlayerController
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        Logger.debug()
        val logger = owner.logger
        logger.error("VideoPlayerHandler", error)
        // tryEmit does not suspend; when the flow cannot take the value, the value is dropped and
        // false is returned.
        owner.playbackStatus.tryEmit(PlaybackState.ERROR)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // STATE_IDLE and any other value match no branch, so nothing is emitted for them.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                owner.playbackStatus.tryEmit(PlaybackState.BUFFERING)
            }

            Player.STATE_READY -> {
                owner.playbackStatus.tryEmit(PlaybackState.READY)
            }

            Player.STATE_ENDED -> {
                owner.playbackStatus.tryEmit(PlaybackState.ENDED)
            }
        }
        Logger.debug()
    }
}
