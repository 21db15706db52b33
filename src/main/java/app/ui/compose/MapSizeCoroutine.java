/*
 * A suspend lambda over a Result. create stores the argument in field on a fresh instance.
 * invokeSuspend then reads the Result's data as a Map, takes its size when data is present, and
 * logs through Logger.Companion with an empty argument array.
 */
package app.ui.compose;

import app.util2.ConstantsHolder;


import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import java.util.Map;

import kotlin.Unit;

import app.logging.Logger;

import app.result.Result;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MapSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the Result handed to create. invoke always goes through create, so each run reads its
     * own argument.
     */
    public Object field;

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((MapSizeCoroutine) create((Result) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        MapSizeCoroutine continuation2 = new MapSizeCoroutine(2, continuation);
        continuation2.field = object;
        return continuation2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the coroutine was resumed with a failure, before field is read.
        ResultKt.throwOnFailure(object);
        Result value = (Result) this.field;
        Logger logger = ConstantsHolder.defaultInstance;
        // When dataOrNull returns null, the size step is skipped; otherwise the data must be a Map
        // or the cast throws ClassCastException.
        Map map = (Map)app.result.ResultKt.dataOrNull(value);
        if (map != null) {
            int size = map.size();

            new Integer(size);
        }
        logger.getClass();
        // The log call runs whether or not a map was present.
        Logger.Companion.log(new Object[0]);
        return Unit.INSTANCE;
    }

    public MapSizeCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
