package app.ui.compose;

import app.util2.ConstantsHolder;

import continuations.Continuation2;

import functions.ComposeFunction2;

import app.helpers.SharedHelpers;

import java.util.Objects;

import lang.Unit;

import logs.Logger;

import results.Result;

import suspend.SuspendLambda;

/**
 * Coroutine that receives a Result and logs it with no arguments.
 */
public final class StateCoroutine extends SuspendLambda implements ComposeFunction2 {

    public Object field;

    @Override
    public final Object invoke(Object object, Object object2) {
        // A fresh instance holds the Result for each call.
        return ((StateCoroutine) create((Result) object, (Continuation2) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation) {
        StateCoroutine continuation2 = new StateCoroutine(2, continuation);
        // The Result is stored here because the body only receives the resume value.
        continuation2.field = object;
        return continuation2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed resume value is rethrown before the stored Result is touched.
        SharedHelpers.throwIfFailure(object);
        Result value = (Result) this.field;
        Logger logger = ConstantsHolder.defaultInstance;
        // The string form is computed but never passed to the logger.
        Objects.toString(value);
        logger.getClass();
        Logger.log(new Object[0]);
        return Unit.INSTANCE;
    }

    public StateCoroutine(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }
}
