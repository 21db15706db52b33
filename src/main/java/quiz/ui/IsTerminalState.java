package quiz.ui;

import H8.u0_2;
import app.result.Failure;
import app.result.Result;
import app.result.Success;

/**
 * Predicate coroutine that answers true once a Result is Success or Failure, so any other Result
 * such as Loading yields false.
 */
public final class IsTerminalState extends sc.i_2 implements zc.e_2 {
    public Object L$0;

    public IsTerminalState(int arity, qc.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        // A new instance is always built with arity 2, whatever arity this one was given.
        IsTerminalState isTerminalState = new IsTerminalState(2, continuation);
        isTerminalState.L$0 = obj;
        return isTerminalState;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((IsTerminalState) create((Result) result, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(obj);
        result = (Result) this.L$0;
        // Only these two subclasses count as terminal.
        return Boolean.valueOf((result instanceof Success) || (result instanceof Failure));
    }
}
