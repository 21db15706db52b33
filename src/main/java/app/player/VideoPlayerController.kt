/*
 * Manages one ExoPlayer around a PlayerView. attachPlayer sets up the view's controls and insets,
 * emits INITIALIZING and starts a setup coroutine. release cancels that coroutine, saves the
 * playback position and the play-when-ready flag into parameters, and then frees the player.
 * snapshotParameters prefers live player values over the saved ones, and the companion helpers
 * copy that snapshot into Compose state or a Bundle. attachPlayer does nothing while a player
 * exists or setup is still running, so release must come first before the view can be attached
 * again.
 */
package app.player

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.home.InitialPadding
import com.zalvovik.testapp.ui.helpers.Parameters
import insets.InsetsListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.logging.Logger
import java.lang.ref.WeakReference

class VideoPlayerController(
    val context: Context,
    val logger : Logger,
    val mediaCacheManager: VideoCacheRepository
) {

    /**
     * Null before setup and after release; snapshotParameters and setVideoUrl fall back to stored
     * state while it is null.
     */
    @JvmField var player: ExoPlayer? = null
    /**
     * Held weakly so the controller does not keep a detached view alive.
     */
    var playerViewRef: WeakReference<PlayerView>? = null
    /**
     * Set by attachPlayer and cancelled by release; while it is active, a second attach is
     * refused.
     */
    var playbackJob: Job? = null
    /**
     * Playback state to restore; setVideoUrl resets it and release overwrites it.
     */
    @JvmField var parameters: Parameters = Parameters()
    internal var videoUrl: String = ""
    /**
     * Holds no replay. The two extra slots with DROP_OLDEST mean tryEmit never fails, and a slow
     * collector loses the oldest states first.
     */
    val playbackStatus = MutableSharedFlow<PlaybackState>(
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /** Emits once the video has played to its end. */
    val playbackEnded = playbackStatus.filter { it == PlaybackState.ENDED }
    /**
     * Updated from the PlayerView controller listener and starts as GONE until the view reports a
     * visibility.
     */
    val controlsVisibility = MutableStateFlow(ControlsVisibility.GONE)

    init {
        Logger.log()
    }

    /**
     * Repeating the current URL does nothing. A new URL clears the saved parameters so an old
     * position is not applied to a different video. Without a player, only the URL is recorded.
     */
    fun setVideoUrl(videoUrl : String) {
        if (videoUrl != this.videoUrl) {
            try {
                this.videoUrl = videoUrl
                parameters = Parameters()
                MediaItem.fromUri(videoUrl).let {
                    player?.setMediaItem(it)
                }
            } catch (exception: Exception) {
                Logger.error()
            }
        }
    }

    /**
     * Each value falls back from the live player to the saved parameters; for example, with no
     * player and a saved position of 5000 the snapshot holds 5000, and a missing playWhenReady
     * becomes false.
     */
    fun snapshotParameters(): Parameters {
        return Parameters (
            playWhenReady =  player?.playWhenReady ?: parameters.playWhenReady ?: false,
            playbackPosition =  player?.currentPosition ?: parameters.playbackPosition,
        )
    }

    fun attachPlayer(
        playerView: PlayerView,
        videoUrl: String,
        lifecycleOwner: LifecycleOwner,
        isLandscape: Boolean
    ) {
        if (player != null) {
            return
        }
        if (playbackJob?.isActive == true) {
            Logger.log()
            return
        }
        // In landscape, two child views found by id get a listener that pads them clear of the
        // system bars.
        if (isLandscape) {
            listOf(
                playerView.findViewById<View?>(2131362061),
                playerView.findViewById<View?>(2131362091),
            ).mapNotNull { view ->
                view?.let {
                    try {
                        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(
                            { v, insets, padding ->
                                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                // Padding is recomputed from the captured initial padding each
                                // time, so repeated inset passes do not add up; an initial top of
                                // 16 with a 24 status bar gives 40.
                                v.setPadding(
                                    padding.left + bars.left,
                                    padding.top + bars.top,
                                    padding.right + bars.right,
                                    padding.bottom + bars.bottom,
                                )
                                insets
                            },
                            InitialPadding(
                                view.paddingLeft,
                                view.paddingTop,
                                view.paddingRight,
                                view.paddingBottom,
                            ),
                        )
                        )
                    } catch (exception: Exception) {
                        Logger.error()
                    }
                }
            }
        }
        playerView.setShowFastForwardButton(false)
        playerView.setShowNextButton(false)
        playerView.setShowPreviousButton(false)
        playerView.setShowRewindButton(false)
        // Controls hide themselves after 1500 ms without interaction.
        playerView.setControllerShowTimeoutMs(1500)
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        playerView.setControllerVisibilityListener(
            PlayerView.ControllerVisibilityListener { visibility ->
                controlsVisibility.value = ControlsVisibility.forResult(visibility)
            },

        )
        Logger.log()
        playerViewRef = WeakReference(playerView)
        playbackStatus.tryEmit(PlaybackState.INITIALIZING)
        // Runs in lifecycleScope, so setup is cancelled automatically when the owner is destroyed.
        playbackJob = lifecycleOwner.lifecycleScope.launch(block = PlayerSetupLambda(this, videoUrl))
    }

    fun release() {
        Logger.log()
        playbackJob?.cancel()
        playbackJob = null
        // Position and flag are read before stop and release, while the player still reports them.
        player?.let { exoPlayer ->
            parameters = Parameters(
                playWhenReady = exoPlayer.playWhenReady,
                playbackPosition =  exoPlayer.currentPosition,
            )
            exoPlayer.stop()
            exoPlayer.release()
            this.player = null
        }
    }

    companion object {
        /**
         * Stores the current snapshot in Compose state so it survives recreation of the
         * controller.
         */
        fun saveParameters(
            controller: VideoPlayerController,
            viewModelState: MutableState<Parameters>
        ) {
            val currentState = controller.snapshotParameters()
            currentState.toString()
            Logger.log()
            viewModelState.value = controller.snapshotParameters()
        }

        /**
         * A null playWhenReady is saved as false.
         */
        fun saveToBundle(controller: VideoPlayerController, bundle: Bundle) {
            val currentState = controller.snapshotParameters()
            bundle.putLong("seek_position", currentState.playbackPosition)
            bundle.putBoolean("player_is_ready_state", currentState.playWhenReady ?: false)
        }
    }

}
