package app.ui.compose;

import continuations.Continuation2;

import functions.ClickHandler;
import functions.ComposeFunction2;

import app.helpers.SharedHelpers;

import lang.Unit;

import scope.CoroutineScope;

import suspend.SuspendLambda;

/**
 * Runs the given action once when the coroutine is resumed.
 */
public final class ActionCoroutine extends SuspendLambda implements ComposeFunction2 {
    /**
     * Action run each time this coroutine body executes.
     */
    public final ClickHandler action;

    @Override
    public final Object invoke(Object object, Object object2) {
        // Every invocation creates a fresh coroutine, so no state leaks between runs.
        return ((ActionCoroutine) create((CoroutineScope) object, (Continuation2) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation) {
        return new ActionCoroutine(this.action, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows when the resumed value is a failure, so the action never runs after a failed
        // resume.
        SharedHelpers.throwIfFailure(object);
        this.action.invoke();

        return Unit.INSTANCE;
    }

    public ActionCoroutine(ClickHandler clickHandler, Continuation2 continuation) {
        super(2, continuation);
        this.action = clickHandler;
    }
}
