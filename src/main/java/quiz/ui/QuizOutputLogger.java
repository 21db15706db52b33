package quiz.ui;

import H8.u0_2;
import app.logging.Logger;
import app.result.Result;

/**
 * Logs the resource of each quiz output Result under the tag QuizCustomizationUi.
 */
public final class QuizOutputLogger extends sc.i_2 implements zc.e_2 {
    public Object L$0;
    public final QuizScreenViewModel $viewModel;

    public QuizOutputLogger(QuizScreenViewModel viewModel, qc.d_2 continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        QuizOutputLogger quizOutputLogger = new QuizOutputLogger(this.$viewModel, continuation);
        quizOutputLogger.L$0 = obj;
        return quizOutputLogger;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((QuizOutputLogger) create((Result) result, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(obj);
        result = (Result) this.L$0;
        // getResource is called on every Result, so a null Result would throw here.
        Logger.d("onQuizStart quiz output resource: " + result.getResource(), "QuizCustomizationUi");
        return mc.D_2.a;
    }
}
