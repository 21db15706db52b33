/*
 * Runs one of three deferred actions, each gated by a boolean. It can log the tracking
 * authorization result to Firebase, call a wrapped callback, or trigger a view model's navigation
 * action.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.compose.QuizResultViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind decides how target is cast. 0 expects AnalyticsTracker, 1 a Function0, and any other value
 * a QuizResultViewModel. A mismatched target throws ClassCastException when invoked.
 */
public final class TrackingAuthorizationAction implements Function0 {
    public final int kind;
    public final boolean condition;
    public final Object target;

    /**
     * Shortcut for kind 0, which always needs an AnalyticsTracker as the target.
     */
    public TrackingAuthorizationAction(AnalyticsTracker s, boolean a) {
        super();
        this.kind = 0;
        this.target = s;
        this.condition = a;
    }

    public TrackingAuthorizationAction(int kind, Object target, boolean a) {
        this.kind = kind;
        this.condition = a;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        Object target = this.target;
        boolean condition = this.condition;
        switch (this.kind) {
            case 0: {
                FirebaseAnalytics analytics = ((AnalyticsTracker) target).analytics;
                String eventName;
                // A true condition logs android_tracking_not_authorized and a false one logs
                // android_tracking_authorized. Both are logged with null parameters.
                if (condition) {
                    eventName = "android_tracking_not_authorized";
                } else {
                    eventName = "android_tracking_authorized";
                }
                analytics.logEvent(eventName, null);
                break;
            }
            case 1: {
                // Kind 1 runs the callback only when condition is true. The default branch below
                // navigates only when it is false, so the flag works the opposite way in the two
                // branches.
                if (condition) {
                    ((Function0) target).invoke();
                }
                break;
            }
            default: {
                if (!condition) {
                    ((QuizResultViewModel) target).navigationAction.invoke();
                }
                break;
            }
        }
        return result;
    }
}
