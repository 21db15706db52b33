/*
 * Action callback with three behaviours chosen by kind. Kind 0 sets isPlaying to false and pauses
 * the player. Kind 1 launches ErrorCollectorSuspendLambda, which starts the timer and sets
 * testStarted. Any other kind resets the test inside a nested snapshot: it calls stopTest(false),
 * clears the tap times and last result, and sets the started and complete flags to false. Kinds 0
 * and 1 always finish with AppUtils.configureWindow on the captured view; the reset does so only
 * when it succeeds.
 */
package app.misato.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlinx.coroutines.BuildersKt;

import android.view.View;

import app.ui2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewActionLambda implements Function0 {
    public final int kind;
    public final MisaToState viewModel;
    public final View view;

    public ViewActionLambda(MisaToState viewModel, View view, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MisaToState viewModel = this.viewModel;
                    // The flag is lowered even when there is no player to pause.
                    viewModel.isPlaying.setValue(Boolean.FALSE);
                    ExoPlayer player = viewModel.getPlayerController().player;
                    if (player != null) {
                        player.pause();
                    }
                    AppUtils.configureWindow(this.view);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MisaToState viewModel = this.viewModel;
                    ErrorCollectorSuspendLambda lambda = new ErrorCollectorSuspendLambda(viewModel, null);
                    // launch does not wait for the coroutine, so configureWindow can run before
                    // the timer has started.
                    BuildersKt.launch(viewModel.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, lambda);
                    AppUtils.configureWindow(this.view);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MisaToState viewModel = this.viewModel;
                    // Reset the test state in one mutable snapshot
                    Snapshot currentSnapshot = Snapshot.Companion.getCurrent();
                    MutableSnapshot mutableSnapshot;
                    if (currentSnapshot instanceof MutableSnapshot) {
                        mutableSnapshot = (MutableSnapshot) currentSnapshot;
                    } else {
                        mutableSnapshot = null;
                    }
                    // Without a mutable current snapshot, or if no nested snapshot can be taken,
                    // the reset falls through to the exception and configureWindow is skipped.
                    if (mutableSnapshot != null) {
                        MutableSnapshot snapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null);
                        if (snapshot != null) {
                            try {
                                Snapshot previousSnapshot = snapshot.makeCurrent();
                                try {
                                    // Writes made here, including any made by stopTest, become
                                    // visible together when the snapshot is applied.
                                    viewModel.stopTest(false);
                                    viewModel.getTapTimesMillisState().setValue(kotlin.collections.CollectionsKt.emptyList());
                                    viewModel.getLastTapResultState().setValue(null);
                                    MutableState testStarted = viewModel.testStarted;
                                    Boolean notSet = Boolean.FALSE;
                                    testStarted.setValue(notSet);
                                    viewModel.getCompleteState().setValue(notSet);
                                } finally {
                                    snapshot.restoreCurrent(previousSnapshot);
                                }
                                // check throws if the apply fails, and the finally still disposes
                                // the snapshot.
                                snapshot.apply().check();
                            } finally {
                                snapshot.dispose();
                            }
                            // The window is configured only after the reset has been applied.
                            AppUtils.configureWindow(this.view);
                            return Unit.INSTANCE;
                        }
                    }
                    throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                }
        }
    }
}
