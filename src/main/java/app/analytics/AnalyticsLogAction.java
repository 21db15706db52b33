package app.analytics;

import android.os.Bundle;

import app.media.MediaSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 logs eventName with params through MediaSettings. Any other kind logs them through
 * Firebase analytics. Both calls take the bundle first and the name second.
 */
public final class AnalyticsLogAction implements Function0 {
    public final int kind;
    public final MisaToActions session;
    public final String eventName;
    public final Bundle params;

    public AnalyticsLogAction(MisaToActions s, String n, Bundle b, int kind) {
        this.kind = kind;
        this.session = s;
        this.eventName = n;
        this.params = b;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        MisaToActions session = this.session;
        switch (this.kind) {
            case 0: {
                MediaSettings settings = session.settings;
                // With no settings, kind 0 logs nothing and does not fall back to analytics.
                if (settings != null) {
                    settings.logger.logEvent(this.params, this.eventName);
                }
                break;
            }
            default: {
                session.analytics.a(this.params, this.eventName);
                break;
            }
        }
        return result;
    }
}
