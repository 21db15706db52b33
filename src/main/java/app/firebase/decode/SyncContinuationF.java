/*
 * A further resumption record for SyncRepository.emit, with its own label and result, that
 * re-enters emit with itself on resume.
 */
package app.firebase.decode;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationF extends ContinuationImpl {
    public final SyncRepository owner;
    public int label;
    public Object result;

    public SyncContinuationF(SyncRepository syncRepository, Continuation continuation) {
        super(continuation);
        this.owner = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumed call.
        this.label |= Integer.MIN_VALUE;
        // The resumed value reaches emit only through result, because null is passed as its value.
        return this.owner.emit(null, this);
    }

}
