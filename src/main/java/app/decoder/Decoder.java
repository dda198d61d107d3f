package app.decoder;

import media.TextOverlayItem2;

/**
 * Buffers are taken with dequeueInputBuffer, filled, then handed back through queueInputBuffer.
 */
public abstract interface Decoder {
    public abstract void queueInputBuffer(TextOverlayItem2 buffer);

    public abstract Object dequeueInputBuffer();

    public abstract Object dequeueOutputBuffer();

    public abstract void flush();

    public abstract void release();

    public abstract void setOutputStartTimeUs(long timeUs);
}
