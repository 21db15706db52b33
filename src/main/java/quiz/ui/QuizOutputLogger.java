/*
 * Suspend callback that writes a debug log line, tagged QuizCustomizationUi, for each Result it
 * receives, then returns Unit. invoke builds a new instance through create, with the Result in
 * L$0, and runs invokeSuspend at once, so each emission is logged independently.
 */
package quiz.ui;

import app.logging.Logger;
import app.result.Result;

public final class QuizOutputLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final QuizScreenViewModel $viewModel;

    public QuizOutputLogger(QuizScreenViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        QuizOutputLogger quizOutputLogger = new QuizOutputLogger(this.$viewModel, continuation);
        quizOutputLogger.L$0 = obj;
        return quizOutputLogger;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((QuizOutputLogger) create((Result) result, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is rethrown here, before logging.
        kotlin.ResultKt.throwOnFailure(obj);
        result = (Result) this.L$0;
        // result.toString() is called directly, so a null Result throws NullPointerException
        // rather than logging "null".
        Logger.Companion.debug("onQuizStart quiz output resource: " + result.toString(), "QuizCustomizationUi");
        return kotlin.Unit.INSTANCE;
    }
}
