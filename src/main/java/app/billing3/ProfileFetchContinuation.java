/*
 * Frame for a suspended SuspendDispatcher.emit call. Each resume stores the delivered value and
 * calls emit again with this frame.
 */
package app.billing3;

import app.flow.SuspendDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileFetchContinuation extends ContinuationImpl {
    public final SuspendDispatcher outer;
    public Object result;
    public int label;

    public ProfileFetchContinuation(SuspendDispatcher suspendDispatcher, Continuation continuation2) {
        super(continuation2);
        this.outer = suspendDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed frame, so emit picks up at label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
