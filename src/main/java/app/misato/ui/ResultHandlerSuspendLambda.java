/*
 * Coroutine body run for each Result emitted by the submit flow that TapResultSubmitSuspendLambda
 * launches. On a Success it passes the test and the id of the returned MisaToResult to the owner's
 * setMisaToScreenParameters. Whatever the outcome, it then sets the complete flag to true. create
 * stores the emitted Result in the event field, which is how invokeSuspend receives it.
 */
package app.misato.ui;


import app.content.HazardPerceptionTest;
import app.progress2.MisaToResult;
import app.result.Result;
import app.result.Success;

import com.zalvovik.testapp.ui.hazardperceptiontests.misato.MisaToScreenParameters;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.logging.Logger;

public final class ResultHandlerSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final MisaToScreenParameters parameters;
    public final MisaToState viewModel;

    public ResultHandlerSuspendLambda(MisaToScreenParameters parameters, MisaToState viewModel,
            Continuation continuation) {
        super(2, continuation);
        this.parameters = parameters;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        ResultHandlerSuspendLambda lambda = new ResultHandlerSuspendLambda(parameters, viewModel, continuation);
        lambda.event = event;
        return lambda;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        ResultHandlerSuspendLambda lambda = (ResultHandlerSuspendLambda) create((Result) event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Result event = (Result) this.event;
        Objects.toString(event);
        Logger.Companion.debug(new Object[0]);
        // A result that is not a Success skips the update and only sets the complete flag below.
        boolean success = event instanceof Success;
        MisaToState viewModel = this.viewModel;
        if (success) {
            HazardPerceptionTest test = parameters.getMisaTo();
            // A null test skips the update even on Success.
            if (test != null) {
                // The Success value is cast to MisaToResult; another payload type would throw
                // ClassCastException here.
                viewModel.getOwner().setMisaToScreenParameters(test, ((MisaToResult) ((Success) event).value).getId());
            }
        }
        viewModel.getCompleteState().setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
