/*
 * Suspend predicate that reports whether a Result is a Success or a Failure. Other Result subtypes
 * and null both yield false. Each invoke creates a fresh instance through create, stores the
 * argument there, and runs the body at once without suspending.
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

public final class IsFailedOrLoadingCheck extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;

	public IsFailedOrLoadingCheck(int i, Continuation continuation) {
		super(i, continuation);
	}

	@Override
	public final Continuation create(Object par1, Continuation par2) {
		IsFailedOrLoadingCheck isFailedOrLoadingCheck = new IsFailedOrLoadingCheck(2, par2);
		isFailedOrLoadingCheck.value = par1;
		return isFailedOrLoadingCheck;
	}

	@Override
	public final Object invoke(Object par1, Object par2) {
		return ((IsFailedOrLoadingCheck) create((Result) par1, (Continuation) par2))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object par1) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(par1);
		Result value = (Result) this.value;
		// The decision rests on type alone. Example: a Success gives TRUE, while a null value
		// fails both instanceof tests and gives FALSE.
		return Boolean.valueOf((value instanceof Success) || (value instanceof Failure));
	}
}
