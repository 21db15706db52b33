/*
 * Holds the state of a suspended SyncRepository.sync call. On resume, the value goes into result
 * and sync is called again with this frame.
 */
package app.billing3;

import app.firebase.decode.SyncRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigSyncContinuation extends ContinuationImpl {
    public final SyncRepository outer;
    public Object result;
    public int label;

    public ConfigSyncContinuation(SyncRepository repo, Continuation continuation2) {
        super(continuation2);
        this.outer = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Tells sync this is a resumed frame, so it continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.sync(null, this);
    }
}
