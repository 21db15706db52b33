/*
 * Returns Boolean true from a suspend call when its Result argument is a Success or a Failure; any
 * other Result, or null, gives false.
 */
package app.billing2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.result.Failure;
import app.result.Result;
import app.result.Success;

public final class IsSuccessStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public IsSuccessStateLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        IsSuccessStateLambda isstatesuccesslambda = new IsSuccessStateLambda(2, completion);
        // L$0 carries the tested value from create into invokeSuspend.
        isstatesuccesslambda.L$0 = value;
        return isstatesuccesslambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call builds its own instance and resumes it with Unit, so throwOnFailure passes and
        // the test runs at once; a non-Result argument throws at the cast.
        return ((IsSuccessStateLambda) create((Result) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        final Result it = (Result) this.L$0;
        return Boolean.valueOf((it instanceof Success) || (it instanceof Failure));
    }
}
