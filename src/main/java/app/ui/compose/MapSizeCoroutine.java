package app.ui.compose;

import app.util2.ConstantsHolder;

import auth.AuthUtils;

import continuations.Continuation2;

import functions.ComposeFunction2;

import app.helpers.SharedHelpers;

import java.util.Map;

import lang.Unit;

import logs.Logger;

import results.Result;

import suspend.SuspendLambda;

/**
 * Coroutine that receives a Result holding a map and logs with no arguments.
 */
public final class MapSizeCoroutine extends SuspendLambda implements ComposeFunction2 {

    public Object field;

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((MapSizeCoroutine) create((Result) object, (Continuation2) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation) {
        MapSizeCoroutine continuation2 = new MapSizeCoroutine(2, continuation);
        continuation2.field = object;
        return continuation2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed resume value is rethrown before the stored Result is read.
        SharedHelpers.throwIfFailure(object);
        Result value = (Result) this.field;
        Logger logger = ConstantsHolder.defaultInstance;
        // A null map, when there is no data, skips the size step.
        Map map = (Map)AuthUtils.getDataOrNull(value);
        if (map != null) {
            int size = map.size();

            // The boxed size is discarded and never reaches the log call.
            new Integer(size);
        }
        logger.getClass();
        Logger.log(new Object[0]);
        return Unit.INSTANCE;
    }

    public MapSizeCoroutine(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }
}
