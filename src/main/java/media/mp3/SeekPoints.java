/*
 * An immutable pair of SeekPoint values bracketing a seek time, compared by value.
 */
package media.mp3;

import androidx.media3.extractor.SeekPoint;

public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekPoints.class != obj.getClass()) {
            return false;
        }
        SeekPoints seekPoints = (SeekPoints) obj;
        return this.first.equals(seekPoints.first) && this.second.equals(seekPoints.second);
    }

    @Override
    public int hashCode() {
        // The hash combines both points with factor 31, which agrees with equals comparing both in
        // order.
        return (this.first.hashCode() * 31) + this.second.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(this.first);
        // When both points are equal, the pair prints as one, as [p] instead of [p, p].
        sb.append(this.first.equals(this.second) ? "" : ", " + this.second);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Both points must be non-null for equals, hashCode and toString to work.
     */
    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
