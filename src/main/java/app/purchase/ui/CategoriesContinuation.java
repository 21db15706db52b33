/*
 * Resumes the SyncRepository sync coroutine. It stores the value it was resumed with, then
 * re-enters sync with itself as the continuation.
 */
package app.purchase.ui;

import app.firebase.decode.SyncRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CategoriesContinuation extends ContinuationImpl {
    public Object result;
    public final SyncRepository this$0;
    public int label;

    public CategoriesContinuation(SyncRepository syncRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Setting the sign bit marks the label as a resume, so sync takes this object as its
        // existing state instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, this);
    }
}
