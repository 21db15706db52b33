/*
 * Resumes the SuspendDispatcher emit coroutine. It stores the value it was resumed with and
 * re-enters emit with itself.
 */
package app.purchase.ui;

import app.flow.SuspendDispatcher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationWrapper extends ContinuationImpl {
    public final SuspendDispatcher this$0;
    public Object result;
    public int label;

    public ContinuationWrapper(SuspendDispatcher kDispatcher, Continuation continuation) {
        super(continuation);
        this.this$0 = kDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that this continuation is being resumed, so emit reuses it
        // rather than creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
