/*
 * Suspended state of BillingViewModel.queryProductDetails; invokeSuspend saves the resume value
 * and re-enters that method with this object.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BillingViewModel this$0;

    public RefreshContinuation(BillingViewModel purchaseManager, ContinuationImpl completion) {
        super(completion);
        this.this$0 = purchaseManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flagging the sign bit lets the method tell a resume from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryProductDetails(null, this);
    }
}
