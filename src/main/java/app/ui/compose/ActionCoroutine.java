/*
 * A two-argument suspend lambda that wraps a Function0. invoke builds a fresh copy bound to the
 * given continuation through create, then runs invokeSuspend on that copy directly.
 */
package app.ui.compose;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Runs the given action once when the coroutine is resumed.
 */
public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ActionCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The scope argument is ignored; only the action is carried over to the new instance.
        return new ActionCoroutine(this.action, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed resume result is rethrown here, before the action can run.
        ResultKt.throwOnFailure(object);
        this.action.invoke();

        return Unit.INSTANCE;
    }

    public ActionCoroutine(Function0 clickHandler, Continuation continuation) {
        super(2, continuation);
        this.action = clickHandler;
    }
}
