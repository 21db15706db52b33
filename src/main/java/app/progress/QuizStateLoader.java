/*
 * A coroutine body that calls the provider once, expects a Color back, and stores a new Color with
 * the same value into the given state. invoke makes a fresh copy through create, bound to the
 * given continuation, then runs invokeSuspend on that copy at once and returns Unit. The body
 * never suspends.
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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuizStateLoader extends SuspendLambda implements Function2 {

    public final Function0 provider;
    public final MutableState state;

    public QuizStateLoader(Function0 provider, MutableState state, Continuation continuation) {
        // The 2 matches the two parameters invoke receives, the scope and the continuation.
        super(2, continuation);
        this.provider = provider;
        this.state = state;
    }

    @Override public final Continuation create(
            Object obj,
            Continuation continuation) {
        // The scope argument is ignored. The copy shares this instance's provider and state
        // objects.
        return new QuizStateLoader(
                provider, state, continuation);
    }

    @Override public final Object invoke(
            Object p1,
            Object p2) {
        QuizStateLoader taskStateLoader = (QuizStateLoader) create(
                (CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        taskStateLoader.invokeSuspend(unit);
        return unit;
    }

    @Override public final Object invokeSuspend(Object it) {
        CoroutineSingletons coroutineSingletons
                = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure result, this rethrows it before any work is done.
        ResultKt.throwOnFailure(it);
        // The provider must return a Color, otherwise this cast throws ClassCastException.
        long duration = ((Color) provider.invoke()).value;

        state.setValue(new Color(duration));
        return Unit.INSTANCE;
    }
}
