package app.core;

import app.firebase.decode.SyncRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for the suspended SyncRepository.sync call; it holds the resumed value and
 * the state-machine label between suspensions.
 */
public final class ResumeContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final SyncRepository owner;

	public ResumeContinuation(SyncRepository owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object par1) {
		this.result = par1;
		// Sign bit marks this call as a resumption of the suspended function.
		this.label |= Integer.MIN_VALUE;
		return this.owner.sync(null, this);
	}
}
