/*
 * Holds the state of a suspended SessionScope.execute call. A resume saves the value and passes
 * this frame back into execute.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionPauseContinuation extends ContinuationImpl {
    public final SessionScope outer;
    public Object result;
    public int label;

    public SessionPauseContinuation(SessionScope sessionScope, Continuation continuation2) {
        super(continuation2);
        this.outer = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the resume, so execute picks up from label rather than restarting.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
