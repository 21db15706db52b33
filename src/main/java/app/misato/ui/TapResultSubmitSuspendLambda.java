/*
 * Coroutine body that submits one tap's score for the current test and hands each outcome to
 * ResultHandlerSuspendLambda. It builds an AddMisaToResultInput from the owner's feature id, the
 * test id, the screen's result id and a single score-and-time interval. It then asks the use case
 * for its request flow and launches collection of that flow in the coroutine's own scope. create
 * stores that scope, which invokeSuspend then reads.
 */
package app.misato.ui;



import app.content.HazardPerceptionTest;
import app.jallero.screen.JalleRoViewModel;
import app.progress2.ScoreAndTimeInterval;
import app.jallero.AddMisaToResultInput;
import app.jallero.AddMisaToResultUseCase;

import com.zalvovik.testapp.ui.hazardperceptiontests.misato.MisaToScreenParameters;
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TapResultSubmitSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final MisaToState viewModel;
    public final MisaToScreenParameters parameters;
    public final TapResult tapResult;

    public TapResultSubmitSuspendLambda(MisaToState viewModel, MisaToScreenParameters parameters,
            TapResult tapResult, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.parameters = parameters;
        this.tapResult = tapResult;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        MisaToScreenParameters parameters = this.parameters;
        TapResult tapResult = this.tapResult;
        TapResultSubmitSuspendLambda lambda = new TapResultSubmitSuspendLambda(viewModel, parameters, tapResult, continuation);
        lambda.scope = scope;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        TapResultSubmitSuspendLambda lambda = (TapResultSubmitSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        MisaToState viewModel = this.viewModel;
        // If the provider yields another type, the cast throws ClassCastException before anything
        // is sent.
        AddMisaToResultUseCase repository = (AddMisaToResultUseCase) viewModel.getOwner().getRepositoryProvider().get();
        JalleRoViewModel testsViewModel = viewModel.getOwner();
        MisaToScreenParameters parameters = this.parameters;
        HazardPerceptionTest test = parameters.getMisaTo();
        String identifier;
        // A missing test or a null id falls back to an empty identifier rather than skipping the
        // submit.
        if (test == null || (identifier = test.getId()) == null) {
            identifier = "";
        }
        TapResult tapResult = this.tapResult;
        int score = tapResult.getScore();
        // The time only counts when the tap scored
        long time = score > 0 ? tapResult.getTimeDiffMillis() : 0L;
        List intervals = kotlin.collections.CollectionsKt.listOf(new ScoreAndTimeInterval(score, time));
        String resultId = parameters.getResultId();
        String featureId = testsViewModel.getFeatureId();
        kotlinx.coroutines.flow.Flow flow = repository.collectRequest(new AddMisaToResultInput(featureId, identifier, resultId, intervals));
        ResultHandlerSuspendLambda handler = new ResultHandlerSuspendLambda(parameters, viewModel, null);
        // onEach runs the handler for each emitted Result. launchIn starts collection as a job in
        // this scope without waiting, so the body returns Unit right after launching.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(flow, handler), scope);
        return Unit.INSTANCE;
    }
}
