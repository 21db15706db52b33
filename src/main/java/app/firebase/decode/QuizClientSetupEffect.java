/*
 * Suspend lambda that receives a QuizFeatureClientSetup that may be null. When it is null, it
 * cancels the stored QuizManager with a fixed message. A non-null setup leaves the manager
 * untouched, and the lambda returns Unit without suspending.
 */
package app.firebase.decode;

import kotlin.ResultKt;

import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class QuizClientSetupEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object setup;
    /**
     * Named logger, but it holds the QuizManager that gets cancelled; create copies it into each
     * new instance.
     */
    public final QuizManager logger;

    public QuizClientSetupEffect(QuizManager quizManager, Continuation continuation) {
        super(2, continuation);
        this.logger = quizManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        QuizClientSetupEffect quizClientSetupEffect = new QuizClientSetupEffect(this.logger, continuation);
        // setup is assigned after construction, so invokeSuspend must only run on an instance
        // produced by create.
        quizClientSetupEffect.setup = obj;
        return quizClientSetupEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        QuizClientSetupEffect quizClientSetupEffect = (QuizClientSetupEffect) create((QuizFeatureClientSetup) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        quizClientSetupEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (((QuizFeatureClientSetup) this.setup) == null) {
            this.logger.cancel("unable to get quiz client setup");
        }
        return Unit.INSTANCE;
    }
}
