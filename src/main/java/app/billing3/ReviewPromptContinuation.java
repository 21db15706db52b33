/*
 * Frame for a suspended SessionScope.execute call. A resume puts the value in result and re-enters
 * execute with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewPromptContinuation extends ContinuationImpl {
    public final SessionScope outer;
    public Object result;
    public int label;

    public ReviewPromptContinuation(SessionScope sessionScope, Continuation continuation2) {
        super(continuation2);
        this.outer = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so execute keeps its place at label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
