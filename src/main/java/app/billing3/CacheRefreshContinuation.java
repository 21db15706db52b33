/*
 * Holds the state of a suspended SessionScope.execute call. On resume it saves the value and
 * re-enters execute with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheRefreshContinuation extends ContinuationImpl {
    public final SessionScope outer;
    public Object result;
    public int label;

    public CacheRefreshContinuation(SessionScope sessionScope, Continuation continuation2) {
        super(continuation2);
        this.outer = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumed frame so that execute keeps its place at label rather than restarting.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
