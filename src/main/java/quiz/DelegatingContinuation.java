/*
 * Continuation frame for a DelegatingFlow collect call: it keeps the resumed value and a state
 * label, and resuming re-enters collect with itself.
 */
package quiz;

import kotlin.coroutines.Continuation;
import flows.DelegatingFlow;
import suspending.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DelegatingFlow flow;

    public DelegatingContinuation(DelegatingFlow delegatingFlow, Continuation continuation2) {
        super(continuation2);
        this.flow = delegatingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits before collect reads this frame.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
