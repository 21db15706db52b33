/*
 * Value pair of start and end frame positions, compared and hashed by both fields, with a
 * companion exposing its serializer.
 */
package app.content;

import text.TextBuilders;

public final class HazardFramesDuration {
    public final long start;
    public final long end;
    public static final HazardFramesDurationCompanion Companion = new HazardFramesDurationCompanion();

    /**
     * The 1 bit of seen marks start as supplied and the 2 bit marks end; an unmarked field becomes
     * 0, so seen = 2 with start 5 and end 9 stores start 0 and end 9.
     */
    public HazardFramesDuration(int seen, long start, long end) {
        if ((seen & 1) == 0) {
            this.start = 0L;
        } else {
            this.start = start;
        }

        if ((seen & 2) == 0) {
            this.end = 0L;
        } else {
            this.end = end;
        }

    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HazardFramesDuration)) {
            return false;
        } else {
            HazardFramesDuration that = (HazardFramesDuration)other;
            if (this.start != that.start) {
                return false;
            } else {
                return this.end == that.end;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes with the multiplier 31, so pairs that are equal under equals
        // also hash equally.
        int startHash = Long.hashCode(this.start);
        return startHash * 31 + Long.hashCode(this.end);
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("HazardFramesDuration(start=")).append(this.start).append(", end=");
        return TextBuilders.finish(this.end, ")", builder);
    }
}
