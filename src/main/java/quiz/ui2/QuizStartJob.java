package quiz.ui2;

import H8.u0_2;
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel;

/**
 * Coroutine that refreshes the feedback sheet state one time when it is launched.
 */
public final class QuizStartJob extends sc.i_2 implements zc.e_2 {
    public final QuizViewModel quiz;

    public QuizStartJob(QuizViewModel quiz2,  qc.d_2 completion) {
        super(2, completion);
        this.quiz = quiz2;
    }

    @Override
    public final qc.d_2 create(Object value, qc.d_2 completion) {
        QuizStartJob job = new QuizStartJob(this.quiz, completion);
        return job;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        QuizStartJob job = (QuizStartJob)create((Kc.C_2)object, (qc.d_2)object2);
        mc.D_2 unit = mc.D_2.a;
        // The result is dropped; invoke always returns Unit because the body does not suspend.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before the update runs.
        u0_2.z(object);
        this.quiz.feedbackSheetStateHandler.update();
        return mc.D_2.a;
    }
}
