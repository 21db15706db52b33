/*
 * A suspend lambda that checks a Result. invoke casts the argument and create keeps it in value on
 * a fresh instance. invokeSuspend returns TRUE only for a Success or a Failure.
 */
package app.billing3;

import kotlin.ResultKt;
import app.result.Failure;
import app.result.Result;
import app.result.Success;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResultTypeCheckContinuationB extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public ResultTypeCheckContinuationB(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        ResultTypeCheckContinuationB resultTypeCheckContinuationB = new ResultTypeCheckContinuationB(2, continuation2);
        resultTypeCheckContinuationB.value = value;
        return resultTypeCheckContinuationB;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ResultTypeCheckContinuationB) create((Result) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lambda is resumed with a failure, it is thrown here before value is examined.
        ResultKt.throwOnFailure(obj);
        Object object2 = this.value;
        // Both instanceof checks fail for null, so a null value yields FALSE and does not throw.
        if (!(object2 instanceof Success) && !(object2 instanceof Failure)) {
            object = Boolean.FALSE;
        } else {
            object = Boolean.TRUE;
        }

        return object;
    }

}
