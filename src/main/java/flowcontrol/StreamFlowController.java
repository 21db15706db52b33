package flowcontrol;

import app.billing.WriteCounter;
import app.runtime.StreamTransportState;
import app.scheduling.DocumentRefFactory;

import buffers.SegmentBuffer;

import transport.OutboundFlowState;

import java.io.IOException;

/// <summary>
///     Controller that has the responsibility of limiting the amount of bytes sent on a stream and buffering them until the
///     window allows to send them.
///     It also updates the connection window when data is sent.
/// </summary>
public final class StreamFlowController {

    public final OutboundFlowState connection;

    public final int streamId;

    public final OutboundStream streamAllocation;

    public int window;

    public int unsentBytes;

    public final SegmentBuffer pendingData;

    public boolean endOfStream;

    public StreamFlowController(OutboundFlowState connection, int streamId, int initialWindow, OutboundStream streamAllocation) {
        this.connection = connection;
        this.streamId = streamId;
        this.window = initialWindow;
        this.pendingData = new SegmentBuffer();
        this.endOfStream = false;
        this.streamAllocation = streamAllocation;
    }

    /// <summary>
    ///     Increases the stream window by <paramref name="update" />, rejecting an overflow.
    /// </summary>
    public final int increaseWindow(int update) {
        // Only positive updates are checked, so the negative updates from sendData always pass.
        // With window at MAX_VALUE - 10, an update of 11 throws.
        if (update > 0 && Integer.MAX_VALUE - update < this.window) {
            throw new IllegalArgumentException("Window size overflow for stream: " + this.streamId);
        }
        return this.window += update;
    }

    /// <summary>
    ///     Sends a <paramref name="windowSized" /> amount of data segmented into data frames no larger than the maximum
    ///     frame size, while reducing the connection and stream windows by the amount sent.
    /// </summary>
    public final void sendData(int windowSized, SegmentBuffer source, boolean endOfStream) {
        // This is a do-while, so it runs at least once. A windowSized of 0 still writes one
        // zero-length frame.
        do {
            // Each frame is capped at maxFrameSize. For example, 40000 bytes with a 16384 limit go
            // out as 16384, 16384 and 7232.
            int toSend = Math.min(windowSized, ((FrameWriter) this.connection.frameWriter).writer.settings.maxFrameSize);

            ((StreamFlowController) this.connection.connectionState).increaseWindow(-toSend);
            this.increaseWindow(-toSend);

            // endOfStream is set only on the frame that takes the last bytes of source.
            try {
                ((FrameWriter) this.connection.frameWriter).data(source.size == toSend && endOfStream, this.streamId, source, toSend);
            } catch (IOException ioe) {
                // The IOException is rethrown unchecked, and the windows are already reduced.
                throw new RuntimeException(ioe);
            }

            StreamTransportState statsAllocation = (StreamTransportState) this.streamAllocation;
            boolean b;
            synchronized (statsAllocation.lock) {
                DocumentRefFactory.checkState("onStreamAllocated was not called, but it seems the stream is active", statsAllocation.allocated);
                // 32768 queued bytes is the readiness threshold
                boolean grewPreviouslyBasedOnBufferAlloc = statsAllocation.queuedBytes < 32768;
                b = false;
                statsAllocation.queuedBytes -= toSend;
                // onReady is signalled only when queuedBytes crosses from at least 32768 to below
                // it. For example, 40000 - 16384 = 23616 crosses, but 20000 - 5000 does not.
                boolean growBasedOnBufferAlloc = statsAllocation.queuedBytes < 32768;
                if (!grewPreviouslyBasedOnBufferAlloc && growBasedOnBufferAlloc) {
                    b = true;
                }
            }

            if (b) {
                boolean isWriting;
                // Readiness is rechecked under the lock, and the listener is then called outside
                // it.
                synchronized (statsAllocation.lock) {
                    isWriting = statsAllocation.isReady();
                }

                if (isWriting) {
                    statsAllocation.listener.onReady();
                }
            }

            windowSized -= toSend;
        } while (windowSized > 0);
    }

    /// <summary>
    ///     Sends pending data as far as <paramref name="maxBytesWritten" /> and the stream and connection windows allow,
    ///     counting each write in <paramref name="statsAllowance" />.
    /// </summary>
    public final void flush(int maxBytesWritten, WriteCounter statsAllowance) {
        // The send budget is the smallest of maxBytesWritten, the stream window and the connection
        // window.
        int remainingWindow = Math.min(maxBytesWritten, Math.min(this.window, ((StreamFlowController) this.connection.connectionState).window));
        int sentBytes = 0;

        while (this.pendingData.size > 0 && remainingWindow > 0) {
            if (remainingWindow >= this.pendingData.size) {
                // We can send everything.
                int pendingBytes = (int) this.pendingData.size;
                sentBytes += pendingBytes;
                // endOfStream is passed on only when all pending data fits. A partial send always
                // passes false.
                this.sendData(pendingBytes, this.pendingData, this.endOfStream);
            } else {
                // send full window, and keep buffering
                sentBytes += remainingWindow;
                this.sendData(remainingWindow, this.pendingData, false);
            }
            // This counts one write per loop pass, not per frame.
            statsAllowance.writes++;

            // The budget is recomputed because sendData has just reduced both windows.
            remainingWindow = Math.min(this.window, Math.min(maxBytesWritten - sentBytes, ((StreamFlowController) this.connection.connectionState).window));
        }
    }
}
