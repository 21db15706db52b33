/*
 * A SeekMap over parallel arrays of stream positions and their times in microseconds; it answers a
 * seek time with the entry at or before it and the next one.
 */
package media.mp3;

import util.Assertions;
import util.SeekSearch;
import util.longs.LongList;

public final class MisaToActions implements SeekMap {
    public final LongList positions;
    public long durationUs;
    public final LongList timesUs;

    @Override
    public boolean isSeekable() {
        return this.timesUs.size > 0;
    }

    public MisaToActions(long[] positions, long[] timesUs, long durationUs) {
        Assertions.checkArgument(positions.length == timesUs.length);
        // When the first time is positive, a (0, 0) entry is prepended so times before it still
        // land on a point. The lengths must match, and the times must be sorted for the binary
        // search.
        if (timesUs.length <= 0 || timesUs[0] <= 0) {
            this.positions = new LongList(timesUs.length);
            this.timesUs = new LongList(timesUs.length);
        } else {
            // Prepend a seek point at time and position zero
            int length = timesUs.length + 1;
            this.positions = new LongList(length);
            this.timesUs = new LongList(length);
            this.positions.add(0L);
            this.timesUs.add(0L);
        }
        this.positions.addAll(positions);
        this.timesUs.addAll(timesUs);
        this.durationUs = durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (this.timesUs.size == 0) {
            return new SeekPoints(SeekPoint.START, SeekPoint.START);
        }
        // Example with times [0, 1000, 2000] and positions [0, 500, 900]: 1500 floors to index 1
        // and gives (1000, 500) and (2000, 900), while 2000 or 5000 gives one point twice.
        int index = SeekSearch.binarySearchFloor(this.timesUs, timeUs);
        long indexTimeUs = this.timesUs.get(index);
        SeekPoint seekPoint = new SeekPoint(indexTimeUs, this.positions.get(index));
        if (indexTimeUs == timeUs || index == this.timesUs.size - 1) {
            return new SeekPoints(seekPoint, seekPoint);
        }
        int i = index + 1;
        return new SeekPoints(seekPoint, new SeekPoint(this.timesUs.get(i), this.positions.get(i)));
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
