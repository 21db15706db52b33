/*
 * Frame for a suspended SessionScope.execute call. On resume it saves the value and re-enters
 * execute with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseContinuation extends ContinuationImpl {
    public final SessionScope outer;
    public Object result;
    public int label;

    public PurchaseContinuation(SessionScope sessionScope, Continuation continuation2) {
        super(continuation2);
        this.outer = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resume, so execute continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
