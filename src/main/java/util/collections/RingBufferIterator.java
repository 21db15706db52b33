/*
 * Walks a RingBuffer from head for count elements, wrapping at capacity, and hands each element
 * over through nextValue and state.
 */
package util.collections;

public final class RingBufferIterator extends ComputingIterator {
    public final RingBuffer buffer;
    public int readIndex;
    public int remaining;

    public RingBufferIterator(RingBuffer ringBuffer) {
        this.buffer = ringBuffer;
        this.remaining = ringBuffer.count;
        this.readIndex = ringBuffer.head;
    }

    @Override
    public final void advance() {
        int left = this.remaining;
        if (left == 0) {
            this.state = 2;
            return;
        }
        RingBuffer ringBuffer = this.buffer;
        this.nextValue = ringBuffer.elements[this.readIndex];
        this.state = 1;
        // Example: with capacity 4, head 3 and count 2, it yields elements[3], then readIndex
        // wraps to 0 and it yields elements[0].
        this.readIndex = (this.readIndex + 1) % ringBuffer.capacity;
        this.remaining = left - 1;
    }
}
