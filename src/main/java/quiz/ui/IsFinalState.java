package quiz.ui;

import H8.u0_2;
import app.result.Failure;
import app.result.Result;
import app.result.Success;

/**
 * Predicate coroutine true only for Success or Failure; same test as IsTerminalState.
 */
public final class IsFinalState extends sc.i_2 implements zc.e_2 {
    public Object L$0;

    public IsFinalState(int arity, qc.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        // Copies always use arity 2.
        IsFinalState isFinalState = new IsFinalState(2, continuation);
        isFinalState.L$0 = obj;
        return isFinalState;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((IsFinalState) create((Result) result, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(obj);
        result = (Result) this.L$0;
        // Loading and any other Result subtype give false.
        return Boolean.valueOf((result instanceof Success) || (result instanceof Failure));
    }
}
