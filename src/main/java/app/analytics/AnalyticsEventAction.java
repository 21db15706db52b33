/*
 * Wraps one of three fixed analytics events as a no-argument Kotlin function, so a caller can fire
 * the event later. The name field fills the event's main parameter. Each branch builds its
 * parameter pairs, hands them to the tracker's logEvent, and then returns Unit.
 */
package app.analytics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnalyticsEventAction implements Function0 {
    public final int kind;
    public final AnalyticsTracker host;
    public final String name;

    public AnalyticsEventAction(AnalyticsTracker h, String n, int kind) {
        super();
        this.kind = kind;
        this.host = h;
        this.name = n;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        AnalyticsTracker host = this.host;
        // Kind 0 logs an external link click and kind 1 a question feedback open. Any other value,
        // including a negative one, logs the other-apps event with a single name pair.
        switch (this.kind) {
            case 0: {
                Pair[] params = new Pair[2];
                params[0] = new Pair("link", this.name);
                // The route is fixed to "settings", so this action is only reported with that
                // route whatever link name it carries.
                params[1] = new Pair("navigation_route", "settings");
                host.logEvent(AnalyticsEvent.ExternalLinkClick, params);
                break;
            }
            case 1: {
                Pair[] params = new Pair[2];
                params[0] = new Pair("id", this.name);
                params[1] = new Pair("quiz_type", "default");
                host.logEvent(AnalyticsEvent.QuestionFeedbackOpen, params);
                break;
            }
            default: {
                host.logEvent(AnalyticsEvent.OtherAppsOpen, new Pair("name", this.name));
                break;
            }
        }
        return result;
    }
}
