/*
 * Suspend lambda that logs the string form of a Result. create copies the Result into a fresh
 * instance. invokeSuspend converts it with Objects.toString and hands it to Logger.Companion.log
 * as the only element of a one-item array. The body never returns the suspension marker, so it
 * always finishes in one step.
 */
package app.onboarding;

import java.util.Objects;

import kotlin.ResultKt;
import app.logging.Logger;
import app.result.Result;
import app.util2.ConstantsHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DebugLogger extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;

	public DebugLogger(int i, Continuation continuation) {
		super(i, continuation);
	}

	@Override
	public final Continuation create(Object par1, Continuation par2) {
		DebugLogger debugLogger = new DebugLogger(2, par2);
		debugLogger.value = par1;
		return debugLogger;
	}

	@Override
	public final Object invoke(Object par1, Object par2) {
		DebugLogger debugLogger =
				(DebugLogger) create((Result) par1, (Continuation) par2);
		Unit unit = Unit.INSTANCE;
		// The body runs to completion synchronously. Its return value is discarded, and Unit is
		// returned directly.
		debugLogger.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object par1) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if this lambda was resumed with a failure, before the stored value is read.
		ResultKt.throwOnFailure(par1);
		Result value = (Result) this.value;
		Logger logger = ConstantsHolder.defaultInstance;
		// The string form is computed and passed to the log call as its only argument.
		String text = Objects.toString(value);
		Object[] objArr = new Object[]{text};
		// The default logger instance is only checked for null; the log call itself goes through
		// the Companion.
		logger.getClass();
		Logger.Companion.log(objArr);
		return Unit.INSTANCE;
	}
}
