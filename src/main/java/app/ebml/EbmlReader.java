/*
 * Holds the state for reading EBML elements from an ExtractorInput: an eight-byte scratch buffer,
 * a stack of elements and a VarintReader, all created in the constructor. readInteger decodes
 * fixed-width unsigned big-endian integers from the input.
 */
package app.ebml;

import androidx.media3.extractor.ExtractorInput;

import androidx.media3.extractor.mkv.EbmlProcessor;

import java.util.ArrayDeque;

public final class EbmlReader {
    public final byte[] scratch;
    public final ArrayDeque elementStack;
    public final VarintReader varintReader;
    public EbmlProcessor handler;
    public int state;
    public int elementId;
    public long elementSize;

    public EbmlReader() {
        byte[] bytes = new byte[8];
        this.scratch = bytes;
        this.elementStack = new ArrayDeque();
        this.varintReader = new VarintReader();
    }

    /**
     * byteCount must be from 0 to 8, the size of scratch. The bytes are read with allowEndOfInput
     * set to false, and a byteCount of zero returns 0.
     */
    public final long readInteger(ExtractorInput input, int byteCount) throws java.io.IOException {
        byte[] bytes = this.scratch;
        input.readFully(bytes, 0, byteCount, false);
        long value = 0L;

        // Big-endian: every byte shifts the value up by eight bits
        for(int i = 0; i < byteCount; ++i) {
            // The & 255 stops a byte such as 0xFF from sign-extending to -1 and setting every high
            // bit. For example, the bytes 0x01 0x02 give 0x0102, which is 258.
            value = value << 8 | (long)(bytes[i] & 255);
        }

        return value;
    }
}
