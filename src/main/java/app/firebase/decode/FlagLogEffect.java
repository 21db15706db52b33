/*
 * Suspend lambda over a CoroutineScope that writes one entry through the default logger and
 * finishes without suspending. The boolean given at construction is carried into each copy made by
 * create, so every run sees the same flag.
 */
package app.firebase.decode;

import kotlin.ResultKt;
import app.logging.Logger;
import app.util2.ConstantsHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FlagLogEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean flag;

    public FlagLogEffect(boolean z, Continuation continuation) {
        super(2, continuation);
        this.flag = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; only flag and the completion continuation move to the
        // new instance.
        return new FlagLogEffect(this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagLogEffect flagLogEffect = (FlagLogEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        flagLogEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed resume value throws here, and invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        Logger logger = ConstantsHolder.defaultInstance;
        logger.getClass();
        Logger.Companion.log(new Object[0]);
        return Unit.INSTANCE;
    }
}
