package app.misato.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import app.content.HazardPerceptionTest;
import app.results.TapEvaluation;
import app.scoring.TapScorer;

import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.logging.Logger;

public final class ScreenActionLambda implements Function0 {
    public final int kind;
    public final MisaToState viewModel;

    public ScreenActionLambda(MisaToState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The kinds are: 0 starts or stops the test, 1 pauses, 2 goes back, 3 records a tap, and
        // any other kind stops the timer.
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
                    ExoPlayer player = viewModel.playerController.player;
                    if (player != null) {
                        player.pause();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.viewModel.navigator.navigateBack();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    MisaToState viewModel = this.viewModel;
                    ExoPlayer player = viewModel.playerController.player;
                    long position;
                    if (player != null) {
                        // With no player, the tap is taken at position 0.
                        position = player.getCurrentPosition();
                    } else {
                        position = 0L;
                    }
                    HazardPerceptionTest test = viewModel.parameters.misaTo;
                    // Without a test nothing is recorded, not even the tap time.
                    if (test != null) {
                        MutableState tapTimes = viewModel.tapTimes;
                        // A new list value is assigned, not an in-place edit, so observers of
                        // tapTimes see the change.
                        tapTimes.setValue(kotlin.collections.CollectionsKt.plus((Collection) tapTimes.getValue(), position));
                        MutableState tapResultState = viewModel.tapResult;
                        // After a result with a nonzero score, later taps are stored but not
                        // scored. A zero score leaves scoring open for another try.
                        if (tapResultState.getValue() != null) {
                            TapResult previousResult = (TapResult) tapResultState.getValue();
                            if (previousResult == null || previousResult.score != 0) {
                                return Unit.INSTANCE;
                            }
                        }
                        TapEvaluation evaluation;
                        // A scorer failure counts as no evaluation. The tap time stays recorded
                        // and the result is unchanged.
                        try {
                            evaluation = TapScorer.evaluateTap(test, position);
                        } catch (Exception e) {
                            Logger.Companion.verbose();
                            evaluation = null;
                        }
                        if (evaluation != null) {
                            // Apply both state changes in one mutable snapshot
                            Snapshot currentSnapshot = Snapshot.Companion.getCurrent();
                            MutableSnapshot mutableSnapshot;
                            if (currentSnapshot instanceof MutableSnapshot) {
                                mutableSnapshot = (MutableSnapshot) currentSnapshot;
                            } else {
                                mutableSnapshot = null;
                            }
                            MutableSnapshot snapshot;
                            // This throws when called outside a mutable snapshot, and then neither
                            // state value changes.
                            if (mutableSnapshot == null || (snapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                            }
                            try {
                                Snapshot previousSnapshot = snapshot.makeCurrent();
                                try {
                                    int hazardNumber = evaluation.hazardNumber;
                                    long timeDiffMillis = evaluation.timeDiffMillis;
                                    int score = evaluation.score;
                                    tapResultState.setValue(new TapResult(hazardNumber, timeDiffMillis, score));
                                    viewModel.awaitingTap.setValue(Boolean.FALSE);
                                } finally {
                                    snapshot.restoreCurrent(previousSnapshot);
                                }
                                // The result and awaitingTap are applied together, so readers
                                // never see one without the other.
                                snapshot.apply().check();
                            } finally {
                                // The nested snapshot is disposed even if apply or a write throws.
                                snapshot.dispose();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                this.viewModel.timer.stop();
                return Unit.INSTANCE;
        }
    }
}
