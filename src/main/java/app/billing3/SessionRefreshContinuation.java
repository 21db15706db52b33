/*
 * Frame for a suspended ExpirationCollector.collect call. A resume stores the delivered value in
 * result and calls collect again with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionRefreshContinuation extends ContinuationImpl {
    public final ExpirationCollector outer;
    public Object result;
    public int label;

    public SessionRefreshContinuation(ExpirationCollector expirationCollector, Continuation continuation2) {
        super(continuation2);
        this.outer = expirationCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumed frame, so collect continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }

}
