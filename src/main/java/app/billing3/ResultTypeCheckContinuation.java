/*
 * A suspend lambda that tests a Result. create stores the argument in value on a new instance.
 * invokeSuspend returns TRUE when that value is a Success or a Failure, and FALSE for anything
 * else, including null.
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

public final class ResultTypeCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public ResultTypeCheckContinuation(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        ResultTypeCheckContinuation resultTypeCheckContinuation = new ResultTypeCheckContinuation(2, continuation2);
        resultTypeCheckContinuation.value = value;
        return resultTypeCheckContinuation;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ResultTypeCheckContinuation) create((Result) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here rather than being reported as FALSE.
        ResultKt.throwOnFailure(obj);
        Object object2 = this.value;
        // Example: a Success or a Failure gives TRUE. null, or any value that is neither, gives
        // FALSE.
        if (!(object2 instanceof Success) && !(object2 instanceof Failure)) {
            object = Boolean.FALSE;
        } else {
            object = Boolean.TRUE;
        }

        return object;
    }
}
