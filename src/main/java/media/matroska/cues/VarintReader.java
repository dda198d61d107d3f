/*
 * Reads one variable-length integer whose byte count is set by the highest set bit of its first
 * byte, and can clear that marker bit from the value. state records that the first byte is already
 * read, so a call that fails later resumes without reading it again.
 */
package media.matroska.cues;

import extractor.ExtractorInput;

import checks.Preconditions;

public final class VarintReader {
    public int varintLength;
    public final byte[] buffer = new byte[8];
    public int state = 0;
    public static final long[] VARINT_LENGTH_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};

    /**
     * Example: length 2 and bytes 0x41 0x23 with the mask removed: 0x41 loses bit 0x40 and becomes
     * 0x01, then shifting and adding 0x23 gives 0x123, which is 291.
     */
    public static long assembleVarint(int length, boolean removeLengthMask, byte[] bytes) {
        long value = bytes[0] & 255;
        if (removeLengthMask) {
            value &= ~VARINT_LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (bytes[i] & 255);
        }
        return value;
    }

    public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) {
        if (this.state == 0) {
            // Returns -1 only when allowEndOfInput lets tryReadFully report end of input before
            // any byte is read.
            if (!input.tryReadFully(this.buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            int firstByte = this.buffer[0] & 255;
            this.varintLength = -1;
            int i = 0;
            while (true) {
                long[] masks = VARINT_LENGTH_MASKS;
                if (i >= masks.length) {
                    break;
                }
                if ((masks[i] & firstByte) != 0) {
                    this.varintLength = i + 1;
                    break;
                }
                i++;
            }
            int length = this.varintLength;
            // A first byte of zero has no marker bit and fails here.
            if (length == -1) {
                Preconditions.fail("No valid varint length mask found");
                return 0L;
            }
            this.state = 1;
        }
        // An over-long varint returns -2 with only its first byte consumed, and state is reset.
        if (this.varintLength > maximumAllowedLength) {
            this.state = 0;
            return -2L;
        }
        // If readFully throws, state stays 1, and the next call reuses the stored first byte and
        // length.
        if (this.varintLength != 1) {
            input.readFully(this.buffer, 1, this.varintLength - 1);
        }
        this.state = 0;
        return assembleVarint(this.varintLength, removeLengthMask, this.buffer);
    }
}
