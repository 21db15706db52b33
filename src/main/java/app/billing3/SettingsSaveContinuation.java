/*
 * Frame for a suspended SessionScope.execute call. A resume records the value in result and
 * re-enters execute with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsSaveContinuation extends ContinuationImpl {
    public final SessionScope outer;
    public Object result;
    public int label;

    public SettingsSaveContinuation(SessionScope sessionScope, Continuation continuation2) {
        super(continuation2);
        this.outer = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, so execute continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
