package quiz.ui;

import H8.u0_2;
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup;

/**
 * Stores each emitted client setup as the current one.
 */
public final class QuizFeatureClientSetter extends sc.i_2 implements zc.e_2 {
    public Object L$0;
    public final QuizScreenViewModel this$0;

    public QuizFeatureClientSetter(QuizScreenViewModel quizScreenViewModel, qc.d_2 continuation) {
        super(2, continuation);
        this.this$0 = quizScreenViewModel;
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        QuizFeatureClientSetter quizFeatureClientSetter = new QuizFeatureClientSetter(this.this$0, continuation);
        quizFeatureClientSetter.L$0 = obj;
        return quizFeatureClientSetter;
    }

    @Override
    public final Object invoke(Object quizFeatureClientSetup, Object continuation) {
        return ((QuizFeatureClientSetter) create((QuizFeatureClientSetup) quizFeatureClientSetup, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(obj);
        QuizFeatureClientSetup quizFeatureClientSetup = (QuizFeatureClientSetup) this.L$0;
        // The latest emission replaces the previous value.
        this.this$0.currentFeatureClientSetup.setValue(quizFeatureClientSetup);
        return mc.D_2.a;
    }
}
