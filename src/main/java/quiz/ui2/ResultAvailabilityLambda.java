/*
 * A suspend lambda that reports whether its ResultValue argument carries content: true when the
 * content is non-null, and false when either the argument or its content is null.
 */
package quiz.ui2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.ResultValue;

public final class ResultAvailabilityLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the value being tested; invokeSuspend reads this field and not its own
     * parameter.
     */
    public Object input;

    public ResultAvailabilityLambda(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast means any argument that is not a ResultValue throws ClassCastException.
        return ((ResultAvailabilityLambda) create((ResultValue) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        ResultAvailabilityLambda lambda = new ResultAvailabilityLambda(2, continuation2);
        lambda.input = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean available = true;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ResultValue lastExplanationState = (ResultValue) this.input;
        // For example, ResultValue(FALSE) yields true because only null counts as unavailable,
        // while null or ResultValue(null) yields false.
        Boolean lastAvailable = lastExplanationState != null ? (Boolean) lastExplanationState.getValue() : null;
        if (lastAvailable == null) {
            available = false;
        }
        return Boolean.valueOf(available);
    }
}
