/*
 * Frame for a suspended ExpirationCollector.collect call. A resume keeps the value in result and
 * re-enters collect with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenCheckContinuation extends ContinuationImpl {
    public final ExpirationCollector outer;
    public Object result;
    public int label;

    public TokenCheckContinuation(ExpirationCollector expirationCollector, Continuation continuation2) {
        super(continuation2);
        this.outer = expirationCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed frame, so collect carries on from label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
