/*
 * A suspend lambda over a Result. create stores the argument in field on a fresh instance.
 * invokeSuspend then converts the Result to a string and logs through Logger.Companion with an
 * empty argument array.
 */
package app.ui.compose;

import app.util2.ConstantsHolder;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import java.util.Objects;

import kotlin.Unit;

import app.logging.Logger;

import app.result.Result;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the Result given to create. invoke goes through create, so each run sees its own
     * argument.
     */
    public Object field;

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((StateCoroutine) create((Result) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        StateCoroutine continuation2 = new StateCoroutine(2, continuation);
        continuation2.field = object;
        return continuation2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the coroutine was resumed with a failure, before field is touched.
        ResultKt.throwOnFailure(object);
        Result value = (Result) this.field;
        Logger logger = ConstantsHolder.defaultInstance;
        // Objects.toString yields "null" for a null Result, so this step never throws on a missing
        // value.
        Objects.toString(value);
        logger.getClass();
        Logger.Companion.log(new Object[0]);
        return Unit.INSTANCE;
    }

    public StateCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
