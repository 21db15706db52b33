/*
 * Frame for a suspended SessionScope.execute call. A resume records the value and calls execute
 * again with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public final SessionScope outer;
    public Object result;
    public int label;

    public LoadStateContinuation(SessionScope sessionScope, Continuation continuation2) {
        super(continuation2);
        this.outer = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resumed, so execute continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
