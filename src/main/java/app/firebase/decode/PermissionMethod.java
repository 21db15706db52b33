/*
 * Suspend lambda keyed by a string label. It takes a Result, stores it in result through create,
 * then null-checks it and logs once through the default logger. Each invoke builds a new instance
 * carrying the same label, so separate calls do not share the result field.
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

public final class PermissionMethod extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written only by create; invokeSuspend reads it back as the Result to check.
     */
    public Object result;
    /**
     * A string copied into every new instance by create.
     */
    public final String label;

    public PermissionMethod(String str, Continuation continuation) {
        super(2, continuation);
        this.label = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PermissionMethod permissionMethod = new PermissionMethod(this.label, continuation);
        permissionMethod.result = obj;
        return permissionMethod;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PermissionMethod permissionMethod = (PermissionMethod) create((Result) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        permissionMethod.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Result value = (Result) this.result;
        Logger logger = ConstantsHolder.defaultInstance;
        // A null Result throws NullPointerException here, before anything is logged.
        value.getClass();
        logger.getClass();
        Logger.Companion.log(new Object[0]);
        return Unit.INSTANCE;
    }
}
