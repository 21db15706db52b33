/*
 * Ties a VideoPlayerController to the lifecycle events of the owner it observes. On ON_START
 * (ordinal 1) it restores any stored parameters and attaches a player to the PlayerView for the
 * video URL. On ON_STOP (ordinal 4) it hands the controller and the shared MutableState to
 * saveParameters, then releases the controller. Other events are ignored.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;

import app.player.VideoPlayerController;

import com.zalvovik.testapp.ui.helpers.Parameters;

public final class VideoPlayerLifecycleObserver implements LifecycleEventObserver {
    public final /* synthetic */ MutableState $parameters;
    public final /* synthetic */ VideoPlayerController $viewModel;
    public final /* synthetic */ String $videoUrl;
    public final /* synthetic */ LifecycleOwner $lifecycleOwner;
    public final /* synthetic */ PlayerView $playerView;

    public VideoPlayerLifecycleObserver(LifecycleOwner lifecycleOwner, PlayerView playerView, MutableState parameters, VideoPlayerController viewModel, String videoUrl) {
        this.$viewModel = viewModel;
        this.$parameters = parameters;
        this.$playerView = playerView;
        this.$videoUrl = videoUrl;
        this.$lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        if (ordinal == 1) {
            // A non-null player means one is already attached, so a repeated start does not attach
            // a second.
            if (this.$viewModel.player != null) {
                return;
            }
            Parameters parameters = (Parameters) this.$parameters.getValue();
            // A null state value leaves the controller's current parameters in place.
            if (parameters != null) {
                this.$viewModel.parameters = parameters;
            }
            this.$viewModel.attachPlayer(this.$playerView, this.$videoUrl, this.$lifecycleOwner, false);
            return;
        }
        if (ordinal != 4) {
            return;
        }
        // Saving comes before release, and the next start reads the same MutableState back.
        VideoPlayerController.Companion.saveParameters(this.$viewModel, this.$parameters);
        this.$viewModel.release();
    }
}
