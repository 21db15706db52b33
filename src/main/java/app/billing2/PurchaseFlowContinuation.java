/*
 * Suspended state of BillingViewModel.mapPurchases; on resume it records the result, flags label
 * and calls mapPurchases again with itself.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;
import com.android.billingclient.api.Purchase;

public final class PurchaseFlowContinuation extends ContinuationImpl {
    /**
     * Z$0, collection, iterator and p keep a boolean, a collection, its iterator and the current
     * Purchase alive across suspension so iteration can continue.
     */
    public boolean Z$0;
    public Collection collection;
    public Iterator iterator;
    public Purchase p;
    public Object result;
    public int label;
    public final BillingViewModel this$0;

    public PurchaseFlowContinuation(BillingViewModel purchaseManager, ContinuationImpl completion) {
        super(completion);
        this.this$0 = purchaseManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mapPurchases(null, false, this);
    }
}
