/*
 * Coroutine body that writes whether the captured Configuration is in portrait into a Compose
 * MutableState. It keeps no scope: create puts only the configuration and the state into a new
 * instance, and invoke builds that instance, runs the body once and returns Unit.
 */
package app.misato.ui;

import androidx.compose.runtime.MutableState;

import android.content.res.Configuration;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OrientationSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Configuration configuration;
    public final MutableState orientationState;

    public OrientationSuspendLambda(Configuration configuration, MutableState orientationState, Continuation continuation) {
        super(2, continuation);
        this.configuration = configuration;
        this.orientationState = orientationState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is dropped because the body reads only the two captured fields.
        return new OrientationSuspendLambda(configuration, orientationState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        OrientationSuspendLambda lambda = (OrientationSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Anything other than landscape counts as portrait
        Boolean portrait = configuration.orientation != 2;
        this.orientationState.setValue(portrait);
        return Unit.INSTANCE;
    }
}
