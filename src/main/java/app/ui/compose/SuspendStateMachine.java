/*
 * A continuation for a call to SuspendDispatcher.emit that resumes by re-entering emit with
 * itself.
 */
package app.ui.compose;

import app.flow.SuspendDispatcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendDispatcher source;

    @Override
    public final Object invokeSuspend(Object object) {
        // Keeps the value delivered on resume so that emit can read it.
        this.result = (Object)object;
        // Setting the sign bit marks this object as a resumed continuation, so emit can recognise
        // and reuse it instead of starting afresh.
        this.label = this.label | Integer.MIN_VALUE;
        return source.emit(null, (kotlin.coroutines.Continuation)this);

    }

    public SuspendStateMachine(SuspendDispatcher suspendDispatcher, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.source = suspendDispatcher;
    }
}
