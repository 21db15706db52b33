/*
 * Keeps the tracker, text, two flags and last result of a suspended IntentExtras.fetch call, so
 * that the call can resume from this object.
 */
package app.home;

import app.analytics.AnalyticsTracker;
import collections.IntentExtras;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of IntentExtras.fetch
public final class FetchContinuation extends ContinuationImpl {
    public AnalyticsTracker tracker;
    public String text;
    public boolean firstFlag;
    public boolean secondFlag;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume before re-entering fetch, which receives
        // null and false arguments plus this object, whose fields carry the saved values.
        this.label |= Integer.MIN_VALUE;
        return IntentExtras.fetch(null, null, null, false, false, false, this);
    }

    public FetchContinuation(Continuation continuation) {
        super(continuation);
    }
}
