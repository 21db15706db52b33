/*
 * Suspend predicate that is true only for a Success or a Failure Result and false for any other
 * value. invoke makes a new instance through create, stores the Result in L$0, and evaluates it in
 * invokeSuspend without suspending.
 */
package quiz.ui;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

public final class IsDoneState extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;

    public IsDoneState(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        IsDoneState isDoneState = new IsDoneState(2, continuation);
        isDoneState.L$0 = obj;
        return isDoneState;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((IsDoneState) create((Result) result, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown here, before L$0 is read.
        kotlin.ResultKt.throwOnFailure(obj);
        result = (Result) this.L$0;
        // Null gives false, because both instanceof tests fail on null.
        return Boolean.valueOf((result instanceof Success) || (result instanceof Failure));
    }
}
