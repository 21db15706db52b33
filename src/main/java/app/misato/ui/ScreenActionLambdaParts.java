// Kinds 0, 1 and 4 (the default) of ScreenActionLambda: start/stop, pause and stop-timer over
// MisaToState's timer and player controller (its startTest, timer.isRunning and timer.stop are not
// written: no built caller). Nothing constructs kinds 0 and 1; kind 4 is built only in the hazard
// sheet of QuizComposeLambdaParts.kt, which is left out. Kept out of the build.
package app.misato.ui;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

final class ScreenActionLambdaParts {
    public final int kind;
    public final MisaToState viewModel;

    public ScreenActionLambdaParts(MisaToState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MisaToState viewModel = this.viewModel;
                    if (viewModel.timer.isRunning()) {
                        // The same action stops a running timer or starts the test, depending on
                        // whether the timer is running.
                        viewModel.stopTest(false);
                    } else {
                        viewModel.startTest();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MisaToState viewModel = this.viewModel;
                    viewModel.isPlaying.setValue(Boolean.FALSE);
                    ExoPlayer player = viewModel.getPlayerController().player;
                    if (player != null) {
                        player.pause();
                    }
                    return Unit.INSTANCE;
                }
            default:
                this.viewModel.timer.stop();
                return Unit.INSTANCE;
        }
    }
}
