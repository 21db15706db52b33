package quiz.ui;

import H8.u0_2;
import app.auth.AuthUtils;
import app.logging.Logger;
import app.result.Result;
import java.util.List;
import quiz.QuizQuestionsOutput;

/**
 * Logs each quiz-questions Result with its resource and question count under the tag
 * QuizCustomizationUi.
 */
public final class QuizQuestionsLogger extends sc.i_2 implements zc.e_2 {
    public Object L$0;
    public final QuizScreenViewModel $viewModel;

    public QuizQuestionsLogger(QuizScreenViewModel viewModel, qc.d_2 continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        QuizQuestionsLogger quizQuestionsLogger = new QuizQuestionsLogger(this.$viewModel, continuation);
        quizQuestionsLogger.L$0 = obj;
        return quizQuestionsLogger;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((QuizQuestionsLogger) create((Result) result, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(obj);
        result = (Result) this.L$0;
        String resource = result.getResource();
        // Extraction may give null, for example when the Result holds no output.
        QuizQuestionsOutput output = (QuizQuestionsOutput) AuthUtils.extractQuestions(result);
        List questions;
        Integer questionsSize;
        // The size is logged as null when either the output or its question list is null, so the
        // log line never throws here.
        if (output != null && (questions = output.questions) != null) {
            questionsSize = Integer.valueOf(questions.size());
        } else {
            questionsSize = null;
        }
        // Logging only; the Result is not changed.
        Logger.d("onQuizStart getQuizQuestionsState snapshot flow: resource: " + resource + " | questions size: " + questionsSize, "QuizCustomizationUi");
        return mc.D_2.a;
    }
}
