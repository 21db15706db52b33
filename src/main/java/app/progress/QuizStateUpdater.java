/*
 * A coroutine body that picks one of two AppColors values and stores it as a new Color in the
 * given state. invoke makes a fresh copy through create and runs invokeSuspend on it at once. When
 * limit is -1 it compares count with threshold. Otherwise isEnabled decides whether index or count
 * is compared with limit.
 */
package app.progress;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;


import graphics.Color;

import kotlinx.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import jvm.SuspendLambda;

import theme.AppColors;

import kotlin.jvm.functions.Function2;

public final class QuizStateUpdater extends SuspendLambda implements Function2 {


    public final int limit;
    public final int count;
    public final int threshold;
    public final AppColors timing;
    public final boolean isEnabled;
    public final int index;
    public final MutableState state;

    /**
     * limit2 is stored as count and limit3 as threshold.
     */
    public QuizStateUpdater(int limit, int limit2, int limit3, AppColors timing, boolean isEnabled, int index, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.limit = limit;
        this.count = limit2;
        this.threshold = limit3;
        this.timing = timing;
        this.isEnabled = isEnabled;
        this.index = index;
        this.state = state;
    }

    @Override public final Continuation create(
            Object obj,
            Continuation continuation) {
        // The copy carries every captured value and the same state object, bound to the new
        // continuation.
        return new QuizStateUpdater(
                limit, count, threshold, timing,
                isEnabled, index, state, continuation);
    }

    @Override public final Object invoke(
            Object p1,
            Object p2) {
        QuizStateUpdater taskStateUpdater = (QuizStateUpdater) create(
                (CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        taskStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override public final Object invokeSuspend(Object it) {
        CoroutineSingletons coroutineSingletons
                = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any color is chosen.
        ResultKt.throwOnFailure(it);
        // Use the active color once the relevant count reaches its limit.
        long duration = limit == -1 ? (count >= threshold ? timing.activeColor : timing.inactiveColor) : (isEnabled ? (index >= limit ? timing.activeColor : timing.inactiveColor) : (count >= limit ? timing.activeColor : timing.inactiveColor));

        // With limit 4 and isEnabled true, index 4 gives activeColor. With limit 4, isEnabled
        // false and count 3, the result is inactiveColor. With limit -1, count 2 and threshold 2
        // give activeColor.
        state.setValue(new Color(duration));
        return Unit.INSTANCE;
    }
}
