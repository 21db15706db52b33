package quiz.ui2;

import H8.u0_2;
import app.data.Failure;
import app.data.Result;
import app.data.Success;

/**
 * Suspend predicate that reports whether a result has finished loading, whether it succeeded or
 * failed.
 */
public final class IsLoadedSuspendLambda extends sc.i_2 implements zc.e_2 {
    public Object state;

    @Override
    public final qc.d_2 create(Object resource, qc.d_2 completion) {
        IsLoadedSuspendLambda lambda = new IsLoadedSuspendLambda(2, completion);
        lambda.state = resource;
        return lambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((IsLoadedSuspendLambda) this.create((Result) object, (qc.d_2) object2)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure before the state is read.
        u0_2.z(object);
        Result result = (Result) this.state;
        // Any other Result subtype counts as not loaded yet.
        return result instanceof Success || result instanceof Failure;
    }

    public IsLoadedSuspendLambda(int arity, qc.d_2 completion) {
        super(arity, completion);
    }
}
