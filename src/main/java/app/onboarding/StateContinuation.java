package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for the suspended LocaleController.syncLocale call; it holds the resumed
 * value and the label.
 */
public final class StateContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final LocaleController holder;

	public StateContinuation(LocaleController localeController, ContinuationImpl continuation) {
		super(continuation);
		this.holder = localeController;
	}

	@Override
	public final Object invokeSuspend(Object par1) {
		this.result = par1;
		// Sign bit marks this call as a resumption of the suspended function.
		this.label |= Integer.MIN_VALUE;
		return LocaleController.syncLocale(this.holder, this);
	}
}
