/*
 * Keeps the data source, tracker, locale and last result of a suspended
 * IntentExtras.fetchForLocale call, so that the call can resume from this object.
 */
package app.home;

import app.analytics.AnalyticsTracker;
import app.billing3.DataSource;
import collections.IntentExtras;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Locale;

// Suspended state of IntentExtras.fetchForLocale
public final class LocaleContinuation extends ContinuationImpl {
    public DataSource dataSource;
    public AnalyticsTracker tracker;
    public Locale locale;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume, and fetchForLocale is called with null arguments
        // plus this object, whose fields carry the saved values.
        this.label |= Integer.MIN_VALUE;
        return IntentExtras.fetchForLocale(null, null, null, this);
    }

    public LocaleContinuation(Continuation continuation) {
        super(continuation);
    }
}
