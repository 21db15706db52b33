package quiz.ui2;

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState;

/**
 * Coroutine that refreshes the summary sheet state one time when it is launched.
 */
public final class QuizStopJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final QuizScreenState quiz;

    public QuizStopJob(QuizScreenState quiz,  kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.quiz = quiz;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        QuizStopJob job = new QuizStopJob(this.quiz, completion);
        return job;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        QuizStopJob job = (QuizStopJob)create((kotlinx.coroutines.CoroutineScope)object, (kotlin.coroutines.Continuation)object2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body does not suspend, so the result is ignored and Unit is returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before the update runs.
        kotlin.ResultKt.throwOnFailure(object);
        this.quiz.summarySheetStateHandler.update();
        return kotlin.Unit.INSTANCE;
    }
}
