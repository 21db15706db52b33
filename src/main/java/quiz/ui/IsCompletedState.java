package quiz.ui;

import H8.u0_2;
import app.result.Failure;
import app.result.Result;
import app.result.Success;

/**
 * Predicate coroutine true only when the Result is Success or Failure.
 */
public final class IsCompletedState extends sc.i_2 implements zc.e_2 {
    public Object L$0;

    public IsCompletedState(int arity, qc.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        // Always recreated with arity 2, ignoring this instance's arity.
        IsCompletedState isCompletedState = new IsCompletedState(2, continuation);
        isCompletedState.L$0 = obj;
        return isCompletedState;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((IsCompletedState) create((Result) result, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(obj);
        result = (Result) this.L$0;
        // Any other Result, such as Loading, yields false.
        return Boolean.valueOf((result instanceof Success) || (result instanceof Failure));
    }
}
