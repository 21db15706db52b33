/*
 * Continuation for SuspendDispatcher.emit. When resumed, it stores the resume value in result,
 * sets the top bit of label, and calls owner.emit again with a null argument and itself.
 */
package app.home.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.SuspendDispatcher;

public final class SuspendResultContinuation extends ContinuationImpl {
    public final SuspendDispatcher owner;
    public Object result;
    public int label;

    public SuspendResultContinuation(SuspendDispatcher emitter, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
