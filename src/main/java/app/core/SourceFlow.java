/*
 * Wraps another Flow so that each collector is first wrapped in a SyncRepository before the
 * upstream flow is collected. Kind 0 builds the wrapper with 16 and any other kind with 21. If the
 * delegate's collect returns the suspension marker, that marker is passed through; any other
 * result is replaced by Unit.
 */
package app.core;

import app.firebase.decode.SyncRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceFlow implements Flow {
	public final int kind;
	public final Flow delegate;

	public SourceFlow(Flow delegate, int kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
		switch (this.kind) {
			case 0: {
				SyncRepository wrapped = new SyncRepository(collector, 16);
				Object result = this.delegate.collect(wrapped, continuation);
				return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}
			default: {
				SyncRepository wrapped = new SyncRepository(collector, 21);
				Object result = this.delegate.collect(wrapped, continuation);
				return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}
		}
	}
}
