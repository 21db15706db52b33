/*
 * Suspend predicate on a Result: true when the held value is a Success or a Failure, false for any
 * other subtype and for null, since instanceof rejects null.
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

public final class IsPurchasedStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public IsPurchasedStateLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        IsPurchasedStateLambda ispurchasedstatelambda = new IsPurchasedStateLambda(2, completion);
        // create stores the argument in L$0, the only state invokeSuspend reads; a fresh instance
        // per invoke keeps concurrent calls apart.
        ispurchasedstatelambda.L$0 = value;
        return ispurchasedstatelambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast rejects a non-Result value with ClassCastException.
        return ((IsPurchasedStateLambda) create((Result) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        final Result it = (Result) this.L$0;
        return Boolean.valueOf((it instanceof Success) || (it instanceof Failure));
    }
}
