/*
 * Suspend lambda over a Result that discards its argument and completes with Unit.
 */
package app.billing2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.result.Result;

public final class ThrowOnFailureLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public ThrowOnFailureLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value is not stored, so nothing about the Result reaches invokeSuspend.
        return new ThrowOnFailureLambda(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast makes a non-Result argument fail with ClassCastException, and resuming with
        // Unit lets throwOnFailure pass.
        return ((ThrowOnFailureLambda) create((Result) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
