/*
 * Coroutine body that hands the coroutine scope it is started in to the quiz screen's feedback
 * sheet handler. create stores the incoming scope on a fresh instance, and invoke runs that
 * instance once. invokeSuspend then passes the stored scope to feedbackSheetStateHandler.init
 * without suspending.
 */
package quiz.ui2;

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState;

public final class QuizInitCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Set only by create. It stays null on an instance built by the constructor alone.
     */
    public Object scope;
    public final QuizScreenState quiz;

    public QuizInitCollector(QuizScreenState quiz, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.quiz = quiz;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        QuizInitCollector collector = new QuizInitCollector(this.quiz, completion);
        collector.scope = value;
        return collector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        QuizInitCollector collector = (QuizInitCollector)this.create((kotlinx.coroutines.CoroutineScope)object, (kotlin.coroutines.Continuation)object2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned, since the body never
        // suspends.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)this.scope;
        this.quiz.feedbackSheetStateHandler.init(coroutineScope);
        return kotlin.Unit.INSTANCE;
    }
}
