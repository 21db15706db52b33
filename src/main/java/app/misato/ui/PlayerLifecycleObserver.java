/*
 * Lifecycle observer that ties a video player to a screen's start and stop. On start it builds the
 * player only if the controller has none. It first copies any saved parameters into the
 * controller, then attaches the player view to either the explanation video or the test video,
 * chosen by explanationState. On stop it hands the controller and parametersState to
 * saveParameters and then releases the controller, so a later start finds no player and builds one
 * again.
 */
package app.misato.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;

import app.content.HazardPerceptionTest;
import app.player.VideoPlayerController;
import com.zalvovik.testapp.ui.helpers.Parameters;
import app.logging.Logger;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final VideoPlayerController controller;
    public final PlayerView playerView;
    public final MutableState parametersState;
    public final HazardPerceptionTest test;
    public final LifecycleOwner owner;
    public final MutableState explanationState;

    public PlayerLifecycleObserver(LifecycleOwner owner, PlayerView playerView, MutableState parametersState, MutableState explanationState,
            VideoPlayerController controller, HazardPerceptionTest test) {
        this.controller = controller;
        this.playerView = playerView;
        this.parametersState = parametersState;
        this.test = test;
        this.owner = owner;
        this.explanationState = explanationState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Switches on the raw ordinal. In Lifecycle.Event's declaration order, 1 is ON_START and 4
        // is ON_STOP; every other event falls to default and does nothing.
        int ordinal = event.ordinal();
        VideoPlayerController controller = this.controller;
        MutableState parametersState = this.parametersState;
        switch (ordinal) {
            case 1:
                {
                    // ON_START: create the player once, restoring saved parameters
                    if (controller.player != null) {
                        return;
                    }
                    PlayerView playerView = this.playerView;
                    // With no player view nothing is attached, so the null-player check lets a
                    // later ON_START try again.
                    if (playerView != null) {
                        Parameters parameters = (Parameters) parametersState.getValue();
                        // A null saved value leaves the controller's current parameters untouched.
                        if (parameters != null) {
                            parameters.toString();
                            Logger.Companion.debug(new Object[0]);
                            controller.parameters = parameters;
                        }
                        boolean showExplanation = ((Boolean) explanationState.getValue()).booleanValue();
                        HazardPerceptionTest test = this.test;
                        controller.attachPlayer(playerView, (showExplanation ? test.getExplanationVideo() : test.getVideo()).getUrl(),
                                owner, false);
                    }
                    break;
                }
            case 4:
                // ON_STOP: keep the parameters and release the player
                VideoPlayerController.Companion.saveParameters(controller, parametersState);
                controller.release();
                return;
            default:
                break;
        }
    }
}
