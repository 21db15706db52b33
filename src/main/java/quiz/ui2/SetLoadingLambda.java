/*
 * A no-argument suspend lambda that, when run, raises the controller's TTS-not-installed dialog
 * flag and turns audio mode off through setAudioMode.
 */
package quiz.ui2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetLoadingLambda extends SuspendLambda implements Function1<Object, Object> {
    public final QuizExplanationController controller;

    @Override
    public final Object invoke(Object continuation) {
        return ((SetLoadingLambda) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public SetLoadingLambda(QuizExplanationController audioManagerViewModel, Continuation continuation2) {
        super(1, continuation2);
        this.controller = audioManagerViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new SetLoadingLambda(this.controller, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The dialog flag is raised before audio mode is turned off; QuizActions kinds 3 and 7 set
        // the same flag back to FALSE.
        this.controller.ttsNotInstalledDialogVisibleState.setValue(Boolean.TRUE);
        this.controller.setAudioMode.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
