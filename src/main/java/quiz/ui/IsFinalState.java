/*
 * Suspend test that reports, as a Boolean, whether a Result is a Success or a Failure, giving
 * false otherwise. Each invoke goes through create, which returns a new instance holding the
 * Result in L$0, and invokeSuspend then checks it at once.
 */
package quiz.ui;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

public final class IsFinalState extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;

    public IsFinalState(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        IsFinalState isFinalState = new IsFinalState(2, continuation);
        isFinalState.L$0 = obj;
        return isFinalState;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((IsFinalState) create((Result) result, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure carried by the resume value is thrown before the test.
        kotlin.ResultKt.throwOnFailure(obj);
        result = (Result) this.L$0;
        // False for null and for any Result that is neither Success nor Failure.
        return Boolean.valueOf((result instanceof Success) || (result instanceof Failure));
    }
}
