/*
 * Coroutine body that closes the screen state's info dialog each time it is launched. It runs to
 * completion without suspending.
 */
package app.purchase.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SignsEffectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignsScreenState viewModel;

    public SignsEffectLambda(SignsScreenState signsScreenState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = signsScreenState;
    }

    @Override
    public final Continuation create(java.lang.Object obj, Continuation continuation) {
        return new SignsEffectLambda(this.viewModel, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // Builds a fresh copy for the given continuation, runs it at once with Unit and returns
        // Unit.
        SignsEffectLambda lambda = (SignsEffectLambda) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows before the dialog is closed.
        ResultKt.throwOnFailure(obj);
        this.viewModel.getInfoDialogStateHandler().close();
        return Unit.INSTANCE;
    }
}
