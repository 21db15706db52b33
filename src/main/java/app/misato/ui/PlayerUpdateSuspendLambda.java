/*
 * Coroutine body that sets up the player view for the current mode each time it runs. When
 * explanationState is true, it loads the explanation video and turns on the controls, stopping
 * them from auto-showing or hiding on touch. It then feeds the tap marks and score-box sizes into
 * the taps indicator and pauses the player. When explanationState is false and the test has not
 * started, it loads the test video, hides and disables the controls and pauses the player. Once
 * the test has started with explanation off, the body changes nothing.
 */
package app.misato.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;


import androidx.media3.ui.PlayerView;

import app.content.HazardPerceptionTest;
import app.player.VideoPlayerController;

import com.zalvovik.testapp.ui.hazardperceptiontests.customviews.HazardScoresView;
import com.zalvovik.testapp.ui.hazardperceptiontests.customviews.HazardTapsIndicateAtPositionView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerUpdateSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPlayerController controller;
    public final HazardPerceptionTest test;
    public final PlayerView playerView;
    public final HazardTapsIndicateAtPositionView tapsIndicator;
    public final HazardScoresView scoresView;
    public final MutableState explanationState;
    public final MutableState tapTimesState;
    public final MutableState testStartedState;

    public PlayerUpdateSuspendLambda(VideoPlayerController controller, HazardPerceptionTest test, PlayerView playerView,
            HazardTapsIndicateAtPositionView tapsIndicator, HazardScoresView scoresView, MutableState explanationState,
            MutableState tapTimesState, MutableState testStartedState, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.test = test;
        this.playerView = playerView;
        this.tapsIndicator = tapsIndicator;
        this.scoresView = scoresView;
        this.explanationState = explanationState;
        this.tapTimesState = tapTimesState;
        this.testStartedState = testStartedState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies all eight captured fields into a new instance and drops the value
        // argument, since the body never reads a scope.
        MutableState tapTimesState = this.tapTimesState;
        MutableState testStartedState = this.testStartedState;
        return new PlayerUpdateSuspendLambda(controller, test, playerView, tapsIndicator, scoresView, explanationState,
                tapTimesState, testStartedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PlayerUpdateSuspendLambda lambda = (PlayerUpdateSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        boolean showExplanation = ((Boolean) this.explanationState.getValue()).booleanValue();
        VideoPlayerController controller = this.controller;
        HazardPerceptionTest test = this.test;
        PlayerView playerView = this.playerView;
        if (showExplanation) {
            controller.setVideoUrl(test.getExplanationVideo().getUrl());
            // The player view may be null, so each call on it is guarded separately.
            if (playerView != null) {
                playerView.setUseController(true);
            }
            if (playerView != null) {
                playerView.showController();
            }
            if (playerView != null) {
                playerView.setControllerAutoShow(false);
            }
            if (playerView != null) {
                playerView.setControllerHideOnTouch(false);
            }
            HazardTapsIndicateAtPositionView tapsIndicator = this.tapsIndicator;
            // The indicator is only updated when both custom views exist; otherwise its tap marks
            // stay as they were.
            if (tapsIndicator != null) {
                HazardScoresView scoresView = this.scoresView;
                if (scoresView != null) {
                    Iterable tapTimes = (List) tapTimesState.getValue();
                    // Presizes the list to the tap count, or to 10 if the Iterable is not a
                    // Collection.
                    ArrayList fractions = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tapTimes, 10));
                    for (Number time : (Iterable<Number>) tapTimes) {
                        // Each tap time is divided by test.getDuration() and the quotient is
                        // stored as a Float, one entry per tap in the same order.
                        float fraction = time.longValue() / test.getDuration();
                        fractions.add(Float.valueOf(fraction));
                    }
                    float scoreBoxWidth = scoresView.getScoreBoxWidth();
                    // The score step is read from test.scoreStepMillis and passed unchanged as the
                    // score duration fraction.
                    float floatValue = ((Number) test.scoreStepMillis.getValue()).floatValue();
                    tapsIndicator.setTapPositionsFractions(fractions);
                    tapsIndicator.setScoreBoxWidth(scoreBoxWidth);
                    tapsIndicator.setScoreDurationFraction(floatValue);
                    // The three setters come first so the redraw requested by invalidate uses the
                    // new values.
                    tapsIndicator.invalidate();
                }
            }
            // The player is paused after the URL change; a null player is skipped.
            ExoPlayer player = controller.player;
            if (player != null) {
                player.pause();
            }
        } else if (!(Boolean) testStartedState.getValue()) {
            controller.setVideoUrl(test.getVideo().getUrl());
            if (playerView != null) {
                playerView.setUseController(false);
            }
            if (playerView != null) {
                playerView.hideController();
            }
            ExoPlayer player = controller.player;
            if (player != null) {
                player.pause();
            }
        }
        return Unit.INSTANCE;
    }
}
