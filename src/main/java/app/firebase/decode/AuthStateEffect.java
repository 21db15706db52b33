/*
 * Two-argument suspend lambda that takes a Result, keeps it in scope, and writes one entry through
 * the shared default logger without ever suspending. invoke builds a fresh instance through
 * create, so each call has its own scope, then runs invokeSuspend with Unit and returns Unit.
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

public final class AuthStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public AuthStateEffect(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 is fixed here, whatever arity the receiving instance was built with.
        AuthStateEffect authStateEffect = new AuthStateEffect(2, continuation);
        authStateEffect.scope = obj;
        return authStateEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AuthStateEffect authStateEffect = (AuthStateEffect) create((Result) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        authStateEffect.invokeSuspend(unit);
        return unit;
    }

    public Object scope;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failed kotlin.Result; the Unit passed by
        // invoke goes through unchanged.
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.scope;
        Logger logger = ConstantsHolder.defaultInstance;
        Objects.toString(result);
        logger.getClass();
        Logger.Companion.log(new Object[0]);
        return Unit.INSTANCE;
    }
}
