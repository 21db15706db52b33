/*
 * Suspended state of BillingViewModel.syncAvailablePurchases; resuming stores the result, flags
 * label and re-enters that method with this object.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Map;
import sync.SyncItem;

public final class ProductMapContinuation extends ContinuationImpl {
    /**
     * L$2 and L$3 hold a map and a sync item across a suspension point.
     */
    public Map L$2;
    public SyncItem L$3;
    public Object result;
    public int label;
    public final BillingViewModel this$0;

    public ProductMapContinuation(BillingViewModel purchaseManager, ContinuationImpl completion) {
        super(completion);
        this.this$0 = purchaseManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncAvailablePurchases(this);
    }
}
