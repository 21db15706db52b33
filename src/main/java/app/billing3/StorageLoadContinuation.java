/*
 * Frame for a suspended ResultsDelegate.storeRemote call. Its parent must be a ContinuationImpl. A
 * resume stores the value and calls storeRemote again with this frame.
 */
package app.billing3;

import app.result.AuthException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StorageLoadContinuation extends ContinuationImpl {
    public final ResultsDelegate outer;
    public Object result;
    public int label;

    public StorageLoadContinuation(ResultsDelegate repo, ContinuationImpl continuation2) {
        super(continuation2);
        this.outer = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so storeRemote continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.storeRemote(null, null, this);
    }
}
