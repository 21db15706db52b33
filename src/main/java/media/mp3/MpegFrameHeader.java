/*
 * Decodes one 32-bit MPEG audio frame header into version, MIME type, sample rate, samples per
 * frame, bitrate, frame size in bytes and channel count; on invalid input it returns false and
 * leaves the fields untouched.
 */
package media.mp3;

import java.io.Serializable;

public final class MpegFrameHeader {
    public int bitrate;
    public int channelCount;
    public Serializable mimeType;
    public int sampleRate;
    public int samplesPerFrame;
    public int version;
    public int frameSize;

    public boolean parseHeader(int header) {
        // Rejects a header without the 11-bit frame sync (mask 0xFFE00000), with reserved version
        // 1, reserved layer 0, bitrate index 0 or 15, or reserved sample rate index 3.
        if ((header & -2097152) != -2097152 || ((header >>> 19) & 3) == 1 || ((header >>> 17) & 3) == 0 || ((header >>> 12) & 15) == 0 || ((header >>> 12) & 15) == 15 || ((header >>> 10) & 3) == 3) {
            return false;
        }
        int version = (header >>> 19) & 3;
        this.version = version;
        int layer = (header >>> 17) & 3;
        this.mimeType = MpegTables.mimeTypes[3 - layer];
        int bitrateIndex = (header >>> 12) & 15;
        int sampleRateIndex = (header >>> 10) & 3;
        this.sampleRate = MpegTables.sampleRates[sampleRateIndex];
        // Version 2 halves the table rate and version 0 quarters it.
        if (version == 2) {
            this.sampleRate /= 2;
        } else if (version == 0) {
            this.sampleRate /= 4;
        }
        int padding = (header >>> 9) & 1;
        if (layer == 1) {
            this.samplesPerFrame = version == 3 ? 1152 : 576;
        } else if (layer == 2) {
            this.samplesPerFrame = 1152;
        } else {
            if (layer != 3) {
                throw new IllegalArgumentException();
            }
            this.samplesPerFrame = 384;
        }
        if (layer == 3) {
            this.bitrate = version == 3 ? MpegTables.mpeg1LayerIBitrates[bitrateIndex - 1] : MpegTables.mpeg2LayerIBitrates[bitrateIndex - 1];
            this.frameSize = (((this.bitrate * 12) / this.sampleRate) + padding) * 4;
        } else {
            if (version == 3) {
                this.bitrate = layer == 2 ? MpegTables.mpeg1LayerIIBitrates[bitrateIndex - 1] : MpegTables.mpeg1LayerIIIBitrates[bitrateIndex - 1];
                // Example: bitrate 128000 at 44100 Hz gives 144 * 128000 / 44100 = 417 bytes, or
                // 418 with padding.
                this.frameSize = ((this.bitrate * 144) / this.sampleRate) + padding;
            } else {
                this.bitrate = MpegTables.mpeg2LayerIIOrIIIBitrates[bitrateIndex - 1];
                this.frameSize = (((layer == 1 ? 72 : 144) * this.bitrate) / this.sampleRate) + padding;
            }
        }
        // Channel mode 3 is mono; every other mode counts as two channels.
        this.channelCount = ((header >> 6) & 3) == 3 ? 1 : 2;
        return true;
    }
}
