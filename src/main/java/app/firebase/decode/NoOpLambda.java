/*
 * Two-argument suspend lambda that ignores its input and completes at once with Unit. It gives
 * callers a step that does nothing but still rethrows on a failed resumption.
 */
package app.firebase.decode;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoOpLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoOpLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The input object is dropped, and the arity is fixed at 2 whatever value the constructor
        // received.
        return new NoOpLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is not cast, so any type is accepted.
        NoOpLambda noOpLambda = (NoOpLambda) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        noOpLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failed kotlin.Result.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
