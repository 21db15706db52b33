package quiz.ui;

import H8.u0_2;
import app.result.Failure;
import app.result.Result;
import app.result.Success;

/**
 * Predicate coroutine true only when the Result is Success or Failure.
 */
public final class IsResolvedState extends sc.i_2 implements zc.e_2 {
    public Object L$0;

    public IsResolvedState(int arity, qc.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        // Always recreated with arity 2, ignoring this instance's arity.
        IsResolvedState isResolvedState = new IsResolvedState(2, continuation);
        isResolvedState.L$0 = obj;
        return isResolvedState;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((IsResolvedState) create((Result) result, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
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
