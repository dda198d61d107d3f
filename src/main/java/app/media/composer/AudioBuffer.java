package app.media.composer;

import java.nio.ShortBuffer;

/**
 * Decoded PCM samples waiting for the audio encoder: the decoder output buffer they sit in
 * (bufferIndex, -1 marks the end of the stream), their time and the samples.
 */
public final class AudioBuffer {
    public int bufferIndex;
    public long presentationTimeUs;
    public ShortBuffer data;
}
