/*
 * Suspend callback that receives each QuizFeatureClientSetup and writes it into the view model's
 * currentFeatureClientSetup, returning Unit without suspending. invoke always goes through create,
 * so each call runs on a new instance whose L$0 holds that call's argument.
 */
package quiz.ui;

import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup;

public final class QuizFeatureClientSetter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final QuizScreenViewModel this$0;

    public QuizFeatureClientSetter(QuizScreenViewModel quizScreenViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = quizScreenViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        QuizFeatureClientSetter quizFeatureClientSetter = new QuizFeatureClientSetter(this.this$0, continuation);
        // L$0 carries the argument into invokeSuspend; without this step the handler would read
        // null.
        quizFeatureClientSetter.L$0 = obj;
        return quizFeatureClientSetter;
    }

    @Override
    public final Object invoke(Object quizFeatureClientSetup, Object continuation) {
        return ((QuizFeatureClientSetter) create((QuizFeatureClientSetup) quizFeatureClientSetup, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before anything is written.
        kotlin.ResultKt.throwOnFailure(obj);
        QuizFeatureClientSetup quizFeatureClientSetup = (QuizFeatureClientSetup) this.L$0;
        // A null setup passes the cast and is stored as is.
        this.this$0.currentFeatureClientSetup.setValue(quizFeatureClientSetup);
        return kotlin.Unit.INSTANCE;
    }
}
