/*
 * Suspend lambda that, when run in a CoroutineScope, reads a Boolean from the shared MutableState
 * and then writes one log entry through the default logger. The state object is passed to every
 * copy made by create, so each run reads the value current at that moment, not one captured
 * earlier.
 */
package app.firebase.decode;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import app.logging.Logger;
import app.util2.ConstantsHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ObserveStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState preference;

    public ObserveStateEffect(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.preference = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveStateEffect(this.preference, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ObserveStateEffect observeStateEffect = (ObserveStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observeStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The next read needs the state to hold a non-null Boolean. A null throws
        // NullPointerException on unboxing, and any other type throws ClassCastException.
        Logger logger = ConstantsHolder.defaultInstance;
        ((Boolean) this.preference.getValue()).booleanValue();
        logger.getClass();
        Logger.Companion.log(new Object[0]);
        return Unit.INSTANCE;
    }
}
