/*
 * Suspend predicate returning true for a Success or a Failure Result and false for anything else.
 * invoke routes through create, which builds a separate instance keeping the Result in L$0, and
 * then calls invokeSuspend directly, so the answer comes back in one step.
 */
package quiz.ui;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

public final class IsTerminalState extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;

    public IsTerminalState(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        IsTerminalState isTerminalState = new IsTerminalState(2, continuation);
        isTerminalState.L$0 = obj;
        return isTerminalState;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((IsTerminalState) create((Result) result, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked first, so a failure is rethrown rather than tested.
        kotlin.ResultKt.throwOnFailure(obj);
        result = (Result) this.L$0;
        // Null and every other Result type fall through to false.
        return Boolean.valueOf((result instanceof Success) || (result instanceof Failure));
    }
}
