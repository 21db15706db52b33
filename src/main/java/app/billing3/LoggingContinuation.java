/*
 * A suspend lambda over a Result. create copies the tag into a new instance holding that value,
 * and invoke runs it. invokeSuspend logs an empty argument array through Logger.Companion and
 * returns Unit.
 */
package app.billing3;

import kotlin.ResultKt;
import app.logging.Logger;
import app.result.Result;
import app.util2.ConstantsHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoggingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    /**
     * Carried into every instance that create makes. invokeSuspend never reads it.
     */
    public final String tag;

    public LoggingContinuation(String str, Continuation continuation2) {
        super(2, continuation2);
        this.tag = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        LoggingContinuation loggingContinuation = new LoggingContinuation(this.tag, continuation2);
        loggingContinuation.value = value;
        return loggingContinuation;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A first argument that is not a Result fails this cast with ClassCastException.
        return ((LoggingContinuation) create((Result) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown first. Then value is dereferenced, so a null given to create
        // throws NullPointerException before logging.
        ResultKt.throwOnFailure(obj);
        ((Result) this.value).getClass();
        Logger logger = ConstantsHolder.defaultInstance;
        Object[] objArr = new Object[0];
        logger.getClass();
        Logger.Companion.log(objArr);
        return Unit.INSTANCE;
    }

}
