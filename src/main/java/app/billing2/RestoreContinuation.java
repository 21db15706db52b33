/*
 * Suspended state of BillingViewModel.acknowledgePurchase, re-entered from invokeSuspend with this
 * object once the resume value is saved.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BillingViewModel this$0;

    public RestoreContinuation(BillingViewModel purchaseManager, ContinuationImpl completion) {
        super(completion);
        this.this$0 = purchaseManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.acknowledgePurchase(null, this);
    }
}
