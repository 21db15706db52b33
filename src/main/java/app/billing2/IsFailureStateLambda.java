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
 * Predicate over a Result that is true once it has reached a Success or Failure state. Any other
 * state gives false.
 */
public final class IsFailureStateLambda extends SuspendLambda implements ComposeFunction2 {
    public Object L$0;

    public IsFailureStateLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        IsFailureStateLambda isfailurestatelambda = new IsFailureStateLambda(2, completion);
        // The argument is kept in L$0 because invokeSuspend only receives the resume value.
        isfailurestatelambda.L$0 = value;
        return isfailurestatelambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((IsFailureStateLambda) create((Result) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume value is rethrown rather than treated as false.
        SharedHelpers.throwIfFailure($result);
        final Result it = (Result) this.L$0;
        return Boolean.valueOf((it instanceof Success) || (it instanceof Failure));
    }
}
