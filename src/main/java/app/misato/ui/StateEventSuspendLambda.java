package app.misato.ui;


import kotlinx.coroutines.BuildersKt;

import app.player.PlayerEvent;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.logging.Logger;

public final class StateEventSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
        StateEventSuspendLambda lambda = (StateEventSuspendLambda) create((PlayerEvent) event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PlayerEvent event = (PlayerEvent) this.event;
        Objects.toString(event);
        Logger.Companion.debug(new Object[0]);
        int ordinal = event.ordinal();
        MisaToState viewModel = this.viewModel;
        // Ordinal 4 completes the test and then stops it with true. Ordinal 5 launches the finish
        // step. Other events are only logged.
        if (ordinal != 4) {
            if (ordinal == 5) {
                FinishTestSuspendLambda lambda = new FinishTestSuspendLambda(viewModel, null);
                BuildersKt.launch$default(viewModel.scope, null, null, lambda, 3, null);
            }
        } else {
            // completeTest runs before stopTest. Keep this order.
            viewModel.completeTest();
            viewModel.stopTest(true);
        }
        return Unit.INSTANCE;
    }
}
