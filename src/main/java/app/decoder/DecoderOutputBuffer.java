package app.decoder;

import androidx.media3.decoder.Buffer;

/**
 * Buffer to hold decoded media data.
 */
public abstract class DecoderOutputBuffer extends Buffer {
    /**
     * The buffer's timestamp.
     */
    public long timeUs;

    /**
     * Whether the buffer should be skipped.
     */
    public boolean shouldBeSkipped;

    /**
     * SimpleDecoder calls reset before pooling a buffer again, and release on buffers it drops.
     */
    public abstract void release();
    public abstract void reset();

}
