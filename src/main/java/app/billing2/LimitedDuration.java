/*
 * A PeriodLabel for a bounded duration, kept as a raw duration value with its whole-day count
 * derived once in the constructor.
 */
package app.billing2;

import time.DurationUnit;
import time.Durations;

public final class LimitedDuration extends PeriodLabel {
    public final long asDays;
    public final long rawValue;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LimitedDuration)) {
            return false;
        }
        // Only rawValue takes part in equality and hashCode; asDays is derived from it, so equal
        // instances also agree on days.
        return this.rawValue == ((LimitedDuration) other).rawValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.rawValue);
    }

    @Override
    public String toString() {
        return "Limited(duration=" + Durations.format(this.rawValue) + ')';
    }

    public LimitedDuration(long rawValue) {
        this.rawValue = rawValue;
        this.asDays = Durations.toLong(rawValue, DurationUnit.DAYS);
    }
}
