/*
 * Frame for a suspended SessionScope.execute call. Each resume saves the delivered value and calls
 * execute again with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsLoadContinuation extends ContinuationImpl {
    public final SessionScope outer;
    public Object result;
    public int label;

    public SettingsLoadContinuation(SessionScope sessionScope, Continuation continuation2) {
        super(continuation2);
        this.outer = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells execute the frame is resumed, so it picks up at label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
