package app.home;

import continuations.Continuation;
import core.Unit;
import coroutines.SuspendLambda;
import functions.ComposeFunction2;
import results.ResultSupport;
import states.Failure;
import states.Result;
import states.Success;

public final class SourceTypeCheck extends SuspendLambda implements ComposeFunction2 {
    public Object value;

    public SourceTypeCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity 2 is fixed here regardless of what this instance was built with.
        SourceTypeCheck sourceTypeCheck = new SourceTypeCheck(2, continuation);
        sourceTypeCheck.value = obj;
        return sourceTypeCheck;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        SourceTypeCheck sourceTypeCheck = (SourceTypeCheck) create((Result) obj, (Continuation) obj2);
        return sourceTypeCheck.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultSupport.throwOnFailure(obj);
        Result result = (Result) this.value;
        // True only for a Success or Failure result; any other Result state yields false.
        return result instanceof Success || result instanceof Failure;
    }
}
