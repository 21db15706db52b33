/*
 * Reads EBML variable-length integers of one to eight bytes, where the leading set bit of the
 * first byte marks the length. readVarint takes the first byte, gets the length from
 * findVarintLength, reads the remaining bytes into buffer and decodes them with decodeVarint. The
 * state and length fields persist between calls, so a call that throws after the first byte
 * resumes with the stored length on the next call instead of reading a new first byte.
 */
package app.ebml;

import androidx.media3.extractor.ExtractorInput;

public final class VarintReader {
    public static final long[] lengthMasks = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
    public final byte[] buffer = new byte[8];
    public int state;
    public int length;

    public static long decodeVarint(int length, boolean removeLengthMask, byte[] bytes) {
        long first = (long)bytes[0] & 255L;
        long value = first;
        if (removeLengthMask) {
            // Example: with length 2 and bytes 0x42 0x85, the mask clears 0x40 to leave 0x02, and
            // the loop gives 0x0285 = 645. Without removing the mask the result is 0x4285 = 17029.
            value = first & (long)(~lengthMasks[length - 1]);
        }

        for(int i = 1; i < length; ++i) {
            value = value << 8 | (long)bytes[i] & 255L;
        }

        return value;
    }

    // The position of the highest set bit in the first byte gives the total length
    public static int findVarintLength(int firstByte) {
        for(int i = 0; i < 8; ++i) {
            if ((lengthMasks[i] & (long)firstByte) != 0L) {
                return i + 1;
            }
        }

        // A first byte of zero has no marker bit, and readVarint turns that into an
        // IllegalStateException.
        return -1;
    }

    public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumLength) throws java.io.IOException {
        int currentState = this.state;
        byte[] bytes = this.buffer;
        if (currentState == 0) {
            if (!input.readFully(bytes, 0, 1, allowEndOfInput)) {
                // -1 reports end of input before the first byte, which can only happen when
                // allowEndOfInput is true.
                return -1L;
            }

            currentState = findVarintLength(bytes[0] & 255);
            this.length = currentState;
            if (currentState == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }

            this.state = 1;
        }

        currentState = this.length;
        // -2 means the varint is longer than maximumLength. State is reset, and the remaining
        // bytes of that varint are left unread.
        if (currentState > maximumLength) {
            this.state = 0;
            return -2L;
        } else {
            if (currentState != 1) {
                input.readFully(bytes, 1, currentState - 1, false);
            }

            this.state = 0;
            return decodeVarint(this.length, removeLengthMask, bytes);
        }
    }
}
