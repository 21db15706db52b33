/*
 * Holds the suspended state of BillingStateCollector.emit; on resume it stores the delivered
 * result and calls emit again with itself as the continuation.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ClientStartContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BillingStateCollector this$0;

    public ClientStartContinuation(BillingStateCollector billingStateCollector, Continuation completion) {
        super(completion);
        this.this$0 = billingStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Keeps the resumed value or failure where the re-entered emit can read it.
        this.result = $result;
        // The sign bit flags a resume so emit reuses this state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
