/*
 * Frame for a suspended SessionScope.execute call. On resume the value goes into result and
 * execute is re-entered with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionResumeContinuation extends ContinuationImpl {
    public final SessionScope outer;
    public Object result;
    public int label;

    public SessionResumeContinuation(SessionScope sessionScope, Continuation continuation2) {
        super(continuation2);
        this.outer = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resumption, so execute continues at label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
