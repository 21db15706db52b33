package app.billing2;

import app.helpers.SharedHelpers;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation2;
import functions.ComposeFunction2;

/**
 * A two-argument suspend block that ignores its argument and completes with Unit.
 */
public final class ReleaseLambda extends SuspendLambda implements ComposeFunction2 {

    public ReleaseLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ReleaseLambda(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A new instance is made for each call, so no state carries between calls.
        return ((ReleaseLambda) create(value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure in the resumed value is rethrown here.
        SharedHelpers.throwIfFailure($result);
        return Unit.INSTANCE;
    }
}
