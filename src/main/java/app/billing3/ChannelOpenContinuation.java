/*
 * Frame for a suspended SuspendDispatcher.emit call. A resume records the delivered value and
 * calls emit again with this frame.
 */
package app.billing3;

import app.flow.SuspendDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelOpenContinuation extends ContinuationImpl {
    public final SuspendDispatcher outer;
    public Object result;
    public int label;

    public ChannelOpenContinuation(SuspendDispatcher suspendDispatcher, Continuation continuation2) {
        super(continuation2);
        this.outer = suspendDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed frame, so emit continues from label and does not
        // wrap it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
