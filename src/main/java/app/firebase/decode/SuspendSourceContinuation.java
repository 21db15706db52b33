/*
 * Suspension record for SuspendSource.handle. label marks where handle paused, and result receives
 * the value it is resumed with.
 */
package app.firebase.decode;

import app.collect.SuspendSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendSourceContinuation extends ContinuationImpl {
    public final SuspendSource owner;
    public int label;
    public Object result;

    public SuspendSourceContinuation(SuspendSource suspendSource, Continuation continuation) {
        super(continuation);
        this.owner = suspendSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumed call.
        this.label |= Integer.MIN_VALUE;
        // handle is re-entered with null and this object; the resumed value travels in result.
        return this.owner.handle(null, this);
    }

}
