package app.billing2;

import app.helpers.SharedHelpers;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation2;
import functions.ComposeFunction2;
import state.Failure;
import state.Result;
import state.Success;

/**
 * Predicate over a Result that is true for both Success and Failure. Only other states give false.
 */
public final class IsSuccessStateLambda extends SuspendLambda implements ComposeFunction2 {
    public Object L$0;

    public IsSuccessStateLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        IsSuccessStateLambda isstatesuccesslambda = new IsSuccessStateLambda(2, completion);
        // The argument is held in L$0 since invokeSuspend gets only the resume value.
        isstatesuccesslambda.L$0 = value;
        return isstatesuccesslambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((IsSuccessStateLambda) create((Result) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume value is rethrown before the check runs.
        SharedHelpers.throwIfFailure($result);
        final Result it = (Result) this.L$0;
        return Boolean.valueOf((it instanceof Success) || (it instanceof Failure));
    }
}
