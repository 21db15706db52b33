/*
 * Reads a consent state and its timestamp from a preference store when started, and serves the
 * state through a synchronized getter. The stored string is matched against the names of candidate
 * states, and a timestamp equal to the default is written back to the store.
 */
package app.privacy;

import app.billing.PlayerBridge;
import app.billing.ProtoUtil;
import app.consent.ConsentStateNames;
import app.prefs.PreferenceStore;

public final class ConsentState extends PlayerBridge {

    private final long defaultTimeMillis;

    /**
     * Holds 1 until onStart replaces it.
     */
    private int consentState = 1;
    private long consentStateTimeMillis = 0L;

    public ConsentState(PreferenceStore target, long defaultTimeMillis) {
        super(target);
        this.defaultTimeMillis = defaultTimeMillis;
    }

    public final synchronized int getConsentState() {
        return consentState;
    }

    @Override
    final public synchronized void onStart() {
        String consentStateString = ((PreferenceStore) target).getString("privacy.consent_state", "not_answered");
        // Unknown stored values fall back to the first state.
        int found = 1;
        for (int candidate : ProtoUtil.values(3)) {
            if (ConsentStateNames.name(candidate).equals(consentStateString)) {
                found = candidate;
                break;
            }
        }
        consentState = found;
        consentStateTimeMillis = ((PreferenceStore) target).getLong("privacy.consent_state_time_millis", defaultTimeMillis);
        // The timestamp is also written when the key was missing, so the default persists. For
        // example, with default 500 and nothing stored, 500 is read and then saved.
        if (consentStateTimeMillis == defaultTimeMillis) {
            ((PreferenceStore) target).putLong("privacy.consent_state_time_millis", consentStateTimeMillis);
        }
    }
}
