package app.ui.compose;

import app.flow.SuspendDispatcher;

import suspend.Continuation2;

/**
 * Continuation that re-enters the emit call of its source when it is resumed.
 */
public final class SuspendStateMachine extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendDispatcher source;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = (Object)object;
        // Setting the sign bit marks this frame as resumed, so emit continues from the saved label
        // instead of starting over.
        this.label = this.label | Integer.MIN_VALUE;
        return source.emit(null, (continuations.Continuation2)this);

    }

    public SuspendStateMachine(SuspendDispatcher suspendDispatcher, continuations.Continuation2 completion) {
        super(completion);
        this.source = suspendDispatcher;
    }
}
