/*
 * Frame for a suspended SyncRepository.sync call. Each resume stores the delivered value and
 * re-enters sync with this frame.
 */
package app.billing3;

import app.firebase.decode.SyncRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigFetchContinuation extends ContinuationImpl {
    public final SyncRepository outer;
    public Object result;
    public int label;

    public ConfigFetchContinuation(SyncRepository repo, Continuation continuation2) {
        super(continuation2);
        this.outer = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so sync carries on from label instead of
        // beginning again.
        this.label |= Integer.MIN_VALUE;
        return this.outer.sync(null, this);
    }
}
