/*
 * Suspend lambda that logs, for one Feature, the service of a Result holding validated questions
 * and the size of its Map data, under the tag GetQuizQuestionsUseCase. The Feature is fixed at
 * construction; create passes it and the use case on to a fresh copy holding the incoming Result,
 * and invoke runs that copy at once and returns Unit without suspending.
 */
package quiz;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.config4.Feature;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.logging.Logger;
import app.result.Result;
import suspending.SuspendLambda;

import java.util.Map;

public final class ValidatedQuestionsLogger extends SuspendLambda implements Function2 {
    public final Feature feature;
    public Object result;
    public final GetQuizQuestionsUseCase useCase;

    public ValidatedQuestionsLogger(GetQuizQuestionsUseCase getQuizQuestionsUseCase, Continuation continuation2, Feature feature) {
        super(2, continuation2);
        this.useCase = getQuizQuestionsUseCase;
        this.feature = feature;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Passing the same feature along keeps every copy logging the id this lambda was built
        // with.
        ValidatedQuestionsLogger validatedQuestionsLogger = new ValidatedQuestionsLogger(this.useCase, continuation2, this.feature);
        validatedQuestionsLogger.result = obj;
        return validatedQuestionsLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValidatedQuestionsLogger validatedQuestionsLogger = (ValidatedQuestionsLogger) create((Result) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        validatedQuestionsLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure; from invoke it is Unit, so this passes.
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.result;
        Logger logger = this.useCase.logger;
        StringBuilder sb = new StringBuilder();
        Feature feature = this.feature;
        // The line starts with the feature id, followed by the service and the size.
        sb.append(feature.id);
        sb.append(" validated questions resource: ");
        sb.append(result.getService());
        sb.append(" | size: ");
        // When the Result has no data the size prints as null; data that is not a Map throws
        // ClassCastException.
        Map map = (Map) app.result.ResultKt.dataOrNull(result);
        sb.append(map != null ? new Integer(map.size()) : null);
        logger.log(sb.toString(), "GetQuizQuestionsUseCase");
        return Unit.INSTANCE;
    }
}
