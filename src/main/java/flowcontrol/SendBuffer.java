package flowcontrol;

import buffers.SegmentBuffer;

/// <summary>
///     Buffer wrapper that counts the bytes still remaining and the bytes written to it.
/// </summary>
public final class SendBuffer {

    public final SegmentBuffer buffer;

    public int remaining;

    /// <summary>
    ///     Amount of bytes written to this buffer.
    /// </summary>
    public int bytesWritten;

    /**
     * Starts with bytesWritten at 0; remaining is the byte budget the caller passes in.
     */
    public SendBuffer(SegmentBuffer buffer, int remaining) {
        this.buffer = buffer;
        this.remaining = remaining;
    }

    /// <summary>
    ///     Writes <paramref name="count" /> bytes from <paramref name="array" /> starting at
    ///     <paramref name="offset" /> and updates the counters.
    /// </summary>
    public final void write(byte[] array, int offset, int count) {
        this.buffer.write(array, offset, count);
        this.remaining -= count;
        this.bytesWritten += count;
    }
}
