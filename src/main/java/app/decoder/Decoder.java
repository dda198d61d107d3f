/*
 * Contract for a buffer-based decoder: take and queue input buffers, take decoded output, flush,
 * release and set an output start time.
 */
package app.decoder;

import androidx.media3.decoder.DecoderInputBuffer;

public abstract interface Decoder {
    public abstract void queueInputBuffer(DecoderInputBuffer buffer);

    public abstract Object dequeueInputBuffer();

    public abstract Object dequeueOutputBuffer();

    public abstract void flush();

    public abstract void release();

    public abstract void setOutputStartTimeUs(long timeUs);
}
