/*
 * Suspend lambda that receives a Result through create and keeps it in input. When run, it writes
 * one entry through the default logger and never suspends. Each invoke makes a new instance, so
 * input belongs to that single run.
 */
package app.firebase.decode;

import kotlin.ResultKt;
import app.logging.Logger;
import app.result.Result;
import app.util2.ConstantsHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

public final class ResultLoggerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResultLoggerLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity passed to super is always 2 here, whatever the original instance was
        // constructed with.
        ResultLoggerLambda resultLoggerLambda = new ResultLoggerLambda(2, continuation);
        resultLoggerLambda.input = obj;
        return resultLoggerLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultLoggerLambda resultLoggerLambda = (ResultLoggerLambda) create((Result) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resultLoggerLambda.invokeSuspend(unit);
        return unit;
    }

    public Object input;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if resumed with a failed kotlin.Result; the Unit from invoke counts as
        // success.
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.input;
        Logger logger = ConstantsHolder.defaultInstance;
        // A null Result becomes the text "null" rather than throwing.
        Objects.toString(result);
        logger.getClass();
        Logger.Companion.log(new Object[0]);
        return Unit.INSTANCE;
    }
}
