/*
 * Suspend predicate over a Result. create stores the Result in a fresh instance, and invokeSuspend
 * returns TRUE when it is a Success or a Failure. Any other Result subtype gives FALSE, and so
 * does null, because instanceof is false for null.
 */
package app.onboarding;

import kotlin.ResultKt;
import app.result.Failure;
import app.result.Result;
import app.result.Success;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsErrorCheck extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;

	public IsErrorCheck(int i, Continuation continuation) {
		super(i, continuation);
	}

	@Override
	public final Continuation create(Object par1, Continuation par2) {
		IsErrorCheck isErrorCheck = new IsErrorCheck(2, par2);
		isErrorCheck.value = par1;
		return isErrorCheck;
	}

	@Override
	public final Object invoke(Object par1, Object par2) {
		// Each invoke builds a new instance, so separate calls never share the stored value.
		return ((IsErrorCheck) create((Result) par1, (Continuation) par2))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object par1) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(par1);
		Result value = (Result) this.value;
		// Only the runtime type is tested; the payload inside the Result is never read.
		return Boolean.valueOf((value instanceof Success) || (value instanceof Failure));
	}
}
