/*
 * A suspend lambda over a Boolean. invoke unboxes its first argument and builds a fresh instance
 * through create. invokeSuspend then logs an empty argument array through Logger.Companion and
 * returns Unit. The Boolean is never kept.
 */
package app.billing3;

import kotlin.ResultKt;
import app.logging.Logger;
import app.util2.ConstantsHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlagLoggingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public FlagLoggingContinuation(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        // Arity 2 matches the Function2 shape. The unboxing just after this throws
        // ClassCastException for a non-Boolean and NullPointerException for null.
        FlagLoggingContinuation flagLoggingContinuation = new FlagLoggingContinuation(2, continuation2);
        ((Boolean) value).booleanValue();
        return flagLoggingContinuation;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FlagLoggingContinuation) create(((Boolean) object).booleanValue(), (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before anything is logged.
        ResultKt.throwOnFailure(obj);
        Logger logger = ConstantsHolder.defaultInstance;
        Object[] objArr = new Object[0];
        logger.getClass();
        Logger.Companion.log(objArr);
        return Unit.INSTANCE;
    }

}
