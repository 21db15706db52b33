/*
 * Frame for a suspended SessionScope.execute call. invokeSuspend stores the resumed value and
 * passes this frame back into execute.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelCloseContinuation extends ContinuationImpl {
    public final SessionScope outer;
    public Object result;
    public int label;

    public ChannelCloseContinuation(SessionScope sessionScope, Continuation continuation2) {
        super(continuation2);
        this.outer = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the resume, so execute continues from label and does not start a new
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
