package quiz.ui2;

import H8.u0_2;
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel;

/**
 * Coroutine that hands its own scope to the feedback sheet handler so that handler can launch work
 * in it.
 */
public final class QuizInitCollector extends sc.i_2 implements zc.e_2 {

    public Object scope;
    public final QuizViewModel quiz;

    public QuizInitCollector(QuizViewModel quiz, qc.d_2 completion) {
        super(2, completion);
        this.quiz = quiz;
    }

    @Override
    public final qc.d_2 create(Object value, qc.d_2 completion) {
        QuizInitCollector collector = new QuizInitCollector(this.quiz, completion);
        // The scope arrives as the receiver argument, and this copy is stored for invokeSuspend.
        collector.scope = value;
        return collector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        QuizInitCollector collector = (QuizInitCollector)this.create((Kc.C_2)object, (qc.d_2)object2);
        mc.D_2 unit = mc.D_2.a;
        // The body never suspends, so Unit is returned straight away.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(object);
        Kc.C_2 coroutineScope = (Kc.C_2)this.scope;
        // The handler's work is tied to this scope and is cancelled when the scope ends.
        this.quiz.feedbackSheetStateHandler.init(coroutineScope);
        return mc.D_2.a;
    }
}
