/*
 * Logs a checkout cancellation or a failed sign-in when invoked. Kind 0 sends
 * salescreen_cancel_checkout to the Facebook logger, and kind 1 sends it to Firebase with an empty
 * Bundle. Any other kind logs SignInFailed through the tracker.
 */
package app.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelCheckoutTracker implements Function0 {
    public final int kind;
    public final AnalyticsTracker session;

    public CancelCheckoutTracker(AnalyticsTracker s, int kind) {
        super();
        this.kind = kind;
        this.session = s;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        AnalyticsTracker session = this.session;
        switch (this.kind) {
            case 0: {
                AppEventsLogger settings = session.getFacebookLogger();
                // When there is no Facebook logger, the event is dropped. Passing 0.0 and null
                // sends the event with a zero value and no parameters.
                if (settings != null) {
                    settings.logEvent("salescreen_cancel_checkout", 0.0, null);
                }
                break;
            }
            case 1: {
                session.analytics.logEvent("salescreen_cancel_checkout", new Bundle());
                break;
            }
            default: {
                session.logEvent(AnalyticsEvent.SignInFailed);
                break;
            }
        }
        return result;
    }
}
