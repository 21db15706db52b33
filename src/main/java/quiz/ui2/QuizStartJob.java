/*
 * Coroutine body that asks the quiz screen's feedback sheet handler to update. create ignores the
 * scope value and only copies the screen state into a fresh instance. invoke runs that instance
 * once and returns Unit, and invokeSuspend calls feedbackSheetStateHandler.update without
 * suspending.
 */
package quiz.ui2;

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState;

public final class QuizStartJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final QuizScreenState quiz;

    public QuizStartJob(QuizScreenState quiz2,  kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.quiz = quiz2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        QuizStartJob job = new QuizStartJob(this.quiz, completion);
        return job;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException
        // before any update happens.
        QuizStartJob job = (QuizStartJob)create((kotlinx.coroutines.CoroutineScope)object, (kotlin.coroutines.Continuation)object2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        this.quiz.feedbackSheetStateHandler.update();
        return kotlin.Unit.INSTANCE;
    }
}
