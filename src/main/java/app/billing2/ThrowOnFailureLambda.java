package app.billing2;

import app.helpers.SharedHelpers;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation2;
import functions.ComposeFunction2;
import state.Result;

/**
 * A two-argument suspend block that ignores its Result argument and completes with Unit unless the
 * resumed value carries a failure.
 */
public final class ThrowOnFailureLambda extends SuspendLambda implements ComposeFunction2 {

    public ThrowOnFailureLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ThrowOnFailureLambda(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A fresh instance is created per call, so no state is shared between invocations.
        return ((ThrowOnFailureLambda) create((Result) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows when resume delivered a failure, before any work runs.
        SharedHelpers.throwIfFailure($result);
        return Unit.INSTANCE;
    }
}
