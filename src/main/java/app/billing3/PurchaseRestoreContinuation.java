/*
 * Frame for a suspended SyncRepository.sync call. A resume records the value and calls sync again,
 * passing this frame.
 */
package app.billing3;

import app.firebase.decode.SyncRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseRestoreContinuation extends ContinuationImpl {
    public final SyncRepository outer;
    public Object result;
    public int label;

    public PurchaseRestoreContinuation(SyncRepository repo, Continuation continuation2) {
        super(continuation2);
        this.outer = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed frame, so sync continues from label and does not allocate a
        // new one.
        this.label |= Integer.MIN_VALUE;
        return this.outer.sync(null, this);
    }
}
