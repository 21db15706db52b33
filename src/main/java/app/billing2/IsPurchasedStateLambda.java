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
 * Predicate over a Result that is true for Success or Failure and false for any other state.
 */
public final class IsPurchasedStateLambda extends SuspendLambda implements ComposeFunction2 {
    public Object L$0;

    public IsPurchasedStateLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        IsPurchasedStateLambda ispurchasedstatelambda = new IsPurchasedStateLambda(2, completion);
        // The argument is held in L$0 because invokeSuspend gets only the resume value.
        ispurchasedstatelambda.L$0 = value;
        return ispurchasedstatelambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((IsPurchasedStateLambda) create((Result) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume value is rethrown rather than reported as false.
        SharedHelpers.throwIfFailure($result);
        final Result it = (Result) this.L$0;
        return Boolean.valueOf((it instanceof Success) || (it instanceof Failure));
    }
}
