/*
 * Suspend predicate reporting whether a Result is a Success or a Failure. invoke builds a fresh
 * copy holding the Result through create and runs it with Unit, returning a boxed Boolean.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.result.Failure;
import app.result.Result;
import app.result.Success;

public final class SourceTypeCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public SourceTypeCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy is always built with arity 2, whatever arity the current instance received.
        SourceTypeCheck sourceTypeCheck = new SourceTypeCheck(2, continuation);
        sourceTypeCheck.value = obj;
        return sourceTypeCheck;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SourceTypeCheck sourceTypeCheck = (SourceTypeCheck) create((Result) obj, (Continuation) obj2);
        return sourceTypeCheck.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.value;
        // Null or any other Result subtype gives false.
        return result instanceof Success || result instanceof Failure;
    }
}
