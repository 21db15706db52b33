/*
 * Suspend lambda of two arguments that ignores its input and completes with Unit, doing no work
 * beyond rethrowing a failed resume value.
 */
package app.billing2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DisconnectLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public DisconnectLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value is dropped; each call gets a fresh instance tied to the given completion.
        return new DisconnectLambda(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // invoke passes Unit as the resume value, so throwOnFailure never throws on this direct
        // path.
        return ((DisconnectLambda) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
