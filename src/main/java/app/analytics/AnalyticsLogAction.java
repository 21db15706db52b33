/*
 * Defers sending a named event with its Bundle to one of two back ends. Kind 0 sends it to the
 * Facebook AppEventsLogger, and any other kind sends it to the tracker's FirebaseAnalytics
 * instance.
 */
package app.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnalyticsLogAction implements Function0 {
    public final int kind;
    public final AnalyticsTracker session;
    public final String eventName;
    public final Bundle params;

    public AnalyticsLogAction(AnalyticsTracker s, String n, Bundle b, int kind) {
        this.kind = kind;
        this.session = s;
        this.eventName = n;
        this.params = b;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        AnalyticsTracker session = this.session;
        switch (this.kind) {
            case 0: {
                AppEventsLogger settings = session.getFacebookLogger();
                // getFacebookLogger may return null, and the event is then dropped with no error.
                // The Firebase branch makes no such check.
                if (settings != null) {
                    settings.logEvent(this.eventName, this.params);
                }
                break;
            }
            default: {
                session.analytics.logEvent(this.eventName, this.params);
                break;
            }
        }
        return result;
    }
}
