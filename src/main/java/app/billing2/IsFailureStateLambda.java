/*
 * Suspend predicate over an app.result.Result: it returns Boolean true when the value is a Success
 * or a Failure, and false for any other Result or for null.
 */
package app.billing2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.result.Failure;
import app.result.Result;
import app.result.Success;

public final class IsFailureStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public IsFailureStateLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        IsFailureStateLambda isfailurestatelambda = new IsFailureStateLambda(2, completion);
        // The argument is kept in L$0 so invokeSuspend can test it; each invoke builds a new
        // instance, so calls don't share it.
        isfailurestatelambda.L$0 = value;
        return isfailurestatelambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A non-Result argument fails here with ClassCastException.
        return ((IsFailureStateLambda) create((Result) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        final Result it = (Result) this.L$0;
        return Boolean.valueOf((it instanceof Success) || (it instanceof Failure));
    }
}
