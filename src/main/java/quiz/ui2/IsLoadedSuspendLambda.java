/*
 * Suspend predicate that reports whether a Result has finished loading: it answers true only for
 * Success or Failure, and false for any other Result. create binds the Result to a fresh instance,
 * and invoke runs that instance at once without suspending.
 */
package quiz.ui2;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

public final class IsLoadedSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The Result under test, set by create. invokeSuspend casts it to Result, so it must be a
     * Result or null, and null yields false.
     */
    public Object state;

    @Override
    public final kotlin.coroutines.Continuation create(Object resource, kotlin.coroutines.Continuation completion) {
        IsLoadedSuspendLambda lambda = new IsLoadedSuspendLambda(2, completion);
        lambda.state = resource;
        return lambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((IsLoadedSuspendLambda) this.create((Result) object, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        Result result = (Result) this.state;
        return result instanceof Success || result instanceof Failure;
    }

    public IsLoadedSuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
