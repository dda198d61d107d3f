/*
 * Adds a mutable long position field to DecoderInputBuffer; the replacement mode is passed
 * straight to the parent constructor.
 */
package app.metadata;

import app.decoder.DecoderInputBuffer;

public final class TimedBase extends DecoderInputBuffer {

    public long position;

    public TimedBase(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

}
