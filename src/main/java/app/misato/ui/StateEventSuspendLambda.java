/*
 * Coroutine body that handles one PlaybackState event per run, received through the event field
 * that create fills in. invoke builds the instance and runs the body once, returning Unit. The
 * captured view model is the one whose test is completed and stopped, or finished, depending on
 * the event.
 */
package app.misato.ui;


import kotlinx.coroutines.BuildersKt;

import app.player.PlaybackState;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.logging.Logger;

public final class StateEventSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the PlaybackState for this run; set by create and null on an instance built only by
     * the constructor.
     */
    public Object event;
    public final MisaToState viewModel;

    public StateEventSuspendLambda(MisaToState viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        StateEventSuspendLambda lambda = new StateEventSuspendLambda(viewModel, continuation);
        lambda.event = event;
        return lambda;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        StateEventSuspendLambda lambda = (StateEventSuspendLambda) create((PlaybackState) event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PlaybackState event = (PlaybackState) this.event;
        Objects.toString(event);
        Logger.Companion.debug(new Object[0]);
        MisaToState viewModel = this.viewModel;
        // ENDED completes the test and then stops it with true. ERROR launches the finish
        // step. Other events are only logged.
        if (event != PlaybackState.ENDED) {
            if (event == PlaybackState.ERROR) {
                FinishTestSuspendLambda lambda = new FinishTestSuspendLambda(viewModel, null);
                // launch returns without waiting, so this body ends at once and the finish step
                // runs as a separate job in the view model's scope.
                BuildersKt.launch(viewModel.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, lambda);
            }
        } else {
            viewModel.completeTest();
            viewModel.stopTest(true);
        }
        return Unit.INSTANCE;
    }
}
