/*
 * Suspend lambda that takes a Result of quiz-question output and writes one summary line to the
 * use case's logger under the tag GetQuizQuestionsUseCase. create copies the lambda with the
 * incoming Result kept in result, and invoke runs that copy at once, so the body finishes without
 * suspending and returns Unit. The line holds the service, the question count, feature id and
 * filter when data is present, and the sizes of the use case's topics and categories sets.
 */
package quiz;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.logging.Logger;
import app.result.Result;
import suspending.SuspendLambda;

import java.util.List;
import java.util.Set;

public final class OutputLogger extends SuspendLambda implements Function2 {
    public Object result;
    public final GetQuizQuestionsUseCase useCase;

    public OutputLogger(GetQuizQuestionsUseCase getQuizQuestionsUseCase, Continuation continuation2) {
        super(2, continuation2);
        this.useCase = getQuizQuestionsUseCase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        OutputLogger outputLogger = new OutputLogger(this.useCase, continuation2);
        outputLogger.result = obj;
        return outputLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Result and the second a Continuation, or the casts throw
        // ClassCastException.
        OutputLogger outputLogger = (OutputLogger) create((Result) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        outputLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure; when started from invoke it is Unit, so this
        // passes.
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.result;
        GetQuizQuestionsUseCase getQuizQuestionsUseCase = this.useCase;
        Logger logger = getQuizQuestionsUseCase.logger;
        StringBuilder sb = new StringBuilder("Output resource: ");
        sb.append(result.getService());
        sb.append(" | questions size: ");
        // dataOrNull is read again for each field; when the Result has no data, each part prints
        // as null, giving for example " | questions size: null | feature: null | filter: null".
        QuizQuestionsOutput quizQuestionsOutput = (QuizQuestionsOutput) app.result.ResultKt.dataOrNull(result);
        List questions;
        sb.append(quizQuestionsOutput != null && (questions = quizQuestionsOutput.questions) != null ? new Integer(questions.size()) : null);
        sb.append(" | feature: ");
        QuizQuestionsOutput quizQuestionsOutput2 = (QuizQuestionsOutput) app.result.ResultKt.dataOrNull(result);
        sb.append(quizQuestionsOutput2 != null ? quizQuestionsOutput2.featureId : null);
        sb.append(" | filter: ");
        QuizQuestionsOutput quizQuestionsOutput3 = (QuizQuestionsOutput) app.result.ResultKt.dataOrNull(result);
        sb.append(quizQuestionsOutput3 != null ? quizQuestionsOutput3.quizQuestionsFilter : null);
        sb.append(" | topics size: ");
        // Unlike the output fields, these two sizes have no null guard: both values must be Sets.
        sb.append(((Set) getQuizQuestionsUseCase.topics.getValue()).size());
        sb.append(" | categories size: ");
        sb.append(((Set) getQuizQuestionsUseCase.categories.getValue()).size());
        logger.log(sb.toString(), "GetQuizQuestionsUseCase");
        return Unit.INSTANCE;
    }
}
