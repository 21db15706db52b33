/*
 * Seeking contract: total duration, seekability, and the seek points around a time.
 */
package media.mp3;

public interface SeekMap {
    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    boolean isSeekable();
}
