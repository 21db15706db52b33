/*
 * Suspend callback that logs a debug line, tagged QuizCustomizationUi, for each questions Result.
 * The line holds the Result's text and the size of its questions list. invoke creates a new
 * instance carrying the Result in L$0 and runs it at once; the handler changes no state and
 * returns Unit.
 */
package quiz.ui;

import app.result.ResultKt;
import app.logging.Logger;
import app.result.Result;
import java.util.List;
import quiz.QuizQuestionsOutput;

public final class QuizQuestionsLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final QuizScreenViewModel $viewModel;

    public QuizQuestionsLogger(QuizScreenViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        QuizQuestionsLogger quizQuestionsLogger = new QuizQuestionsLogger(this.$viewModel, continuation);
        quizQuestionsLogger.L$0 = obj;
        return quizQuestionsLogger;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((QuizQuestionsLogger) create((Result) result, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        result = (Result) this.L$0;
        // Calling toString directly means a null Result throws NullPointerException.
        String resource = result.toString();
        // dataOrNull's result is cast to QuizQuestionsOutput; a payload of another type throws
        // ClassCastException.
        QuizQuestionsOutput output = (QuizQuestionsOutput) ResultKt.dataOrNull(result);
        List questions;
        Integer questionsSize;
        // If the output or its questions list is null, questionsSize stays null and the log shows
        // "null". Example: an output holding 10 questions logs "| questions size: 10".
        if (output != null && (questions = output.questions) != null) {
            questionsSize = Integer.valueOf(questions.size());
        } else {
            questionsSize = null;
        }
        Logger.Companion.debug("onQuizStart getQuizQuestionsState snapshot flow: resource: " + resource + " | questions size: " + questionsSize, "QuizCustomizationUi");
        return kotlin.Unit.INSTANCE;
    }
}
