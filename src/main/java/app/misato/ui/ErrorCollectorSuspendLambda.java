/*
 * Coroutine body that starts the view model's timer in the coroutine's own scope and then sets
 * testStarted to true. create copies the view model into a fresh instance and stores the scope
 * argument on it. invoke goes through create before running invokeSuspend, so the scope field is
 * filled before the body reads it.
 */
package app.misato.ui;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorCollectorSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; the constructor leaves it null.
     */
    public Object scope;
    public final MisaToState viewModel;

    public ErrorCollectorSuspendLambda(MisaToState viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ErrorCollectorSuspendLambda lambda = new ErrorCollectorSuspendLambda(viewModel, continuation);
        lambda.scope = scope;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ErrorCollectorSuspendLambda lambda = (ErrorCollectorSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any state is touched.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        MisaToState viewModel = this.viewModel;
        viewModel.timer.start(scope);
        viewModel.testStarted.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
