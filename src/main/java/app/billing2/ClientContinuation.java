package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Suspension state for emit, which re-enters emit with itself on resume.
 */
public final class ClientContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BillingStateCollector this$0;

    public ClientContinuation(BillingStateCollector billingStateCollector, Continuation completion) {
        super(completion);
        this.this$0 = billingStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume so emit reuses this state object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
