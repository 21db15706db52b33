/*
 * Action callback with two behaviours chosen by kind: kind 2 pops the navigation back stack, and
 * kind 3 records a tap at the current playback position and scores it. When a test is present,
 * each tap is appended to the tap-time list. It is only scored while there is no previous result
 * or the previous result scored 0, so once a tap scores, later taps are recorded but not scored.
 * The new TapResult and the hidden feedback flag are written together in a nested snapshot. Any
 * other kind throws.
 */
package app.misato.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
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
    /**
     * Selects the branch in invoke; only 2 and 3 are handled.
     */
    public final int kind;
    public final MisaToState viewModel;

    public ScreenActionLambda(MisaToState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The kinds are: 2 goes back and 3 records a tap (the others are kept out in
        // ScreenActionLambdaParts.java).
        switch (kind) {
            case 2:
                {
                    this.viewModel.getNavController().popBackStack();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    MisaToState viewModel = this.viewModel;
                    Player player = viewModel.getExplanation().getView();
                    long position;
                    if (player != null) {
                        position = player.getCurrentPosition();
                    } else {
                        // Without a player the tap is recorded at position 0.
                        position = 0L;
                    }
                    HazardPerceptionTest test = viewModel.getParameters().getMisaTo();
                    // With no test nothing is recorded or scored.
                    if (test != null) {
                        MutableState tapTimes = viewModel.getTapTimesMillisState();
                        // plus builds a new list with the position appended, and setting it gives
                        // the state a new value.
                        tapTimes.setValue(kotlin.collections.CollectionsKt.plus((Collection) tapTimes.getValue(), position));
                        MutableState tapResultState = viewModel.getLastTapResultState();
                        if (tapResultState.getValue() != null) {
                            TapResult previousResult = (TapResult) tapResultState.getValue();
                            // Worked cases: a previous score of 2 returns here with the tap
                            // recorded but not scored; a previous score of 0, or no previous
                            // result, goes on to score the tap.
                            if (previousResult == null || previousResult.getScore() != 0) {
                                return Unit.INSTANCE;
                            }
                        }
                        TapEvaluation evaluation;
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
                            // A nested snapshot can only be taken from a mutable current snapshot;
                            // otherwise this throws before any state is touched.
                            if (mutableSnapshot == null || (snapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                            }
                            try {
                                // makeCurrent returns the snapshot that was current, so
                                // restoreCurrent can put it back even if a write throws.
                                Snapshot previousSnapshot = snapshot.makeCurrent();
                                try {
                                    int hazardNumber = evaluation.hazardNumber;
                                    long timeDiffMillis = evaluation.timeDiffMillis;
                                    int score = evaluation.score;
                                    tapResultState.setValue(new TapResult(hazardNumber, timeDiffMillis, score));
                                    viewModel.getHideableTapFeedbackShownState().setValue(Boolean.FALSE);
                                } finally {
                                    snapshot.restoreCurrent(previousSnapshot);
                                }
                                // The result and hideableTapFeedbackShownState are applied together, so readers
                                // never see one without the other.
                                snapshot.apply().check();
                            } finally {
                                // dispose runs whether or not apply succeeds, releasing the nested
                                // snapshot.
                                snapshot.dispose();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalArgumentException("ScreenActionLambda kind " + kind + " has no branch");
        }
    }
}
