package app.media.composer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;

/**
 * PCM path between the audio decoder and encoder of AudioRemixProcessor: decoded buffers queue
 * in filledBuffers (returned through emptyBuffers once copied), samples that do not fit one
 * encoder buffer wait in overflowBuffer, and convert() turns a filled encoder buffer from the
 * decoded channel count into the encoder's (mono and stereo).
 */
public final class AudioChannel {
    public final MediaCodec decoder;
    public final MediaCodec encoder;
    public final MediaFormat encodeFormat;
    public final CodecBuffers encoderBuffers;
    public final ArrayDeque<AudioBuffer> filledBuffers = new ArrayDeque<>();
    public final ArrayDeque<AudioBuffer> emptyBuffers = new ArrayDeque<>();
    public final AudioBuffer overflowBuffer = new AudioBuffer();
    public MediaFormat actualDecodedFormat;
    public int inputSampleRate;
    public int inputChannelCount;
    public int outputChannelCount;
    public float resampleScale = 1f;
    public boolean needResample;

    public AudioChannel(MediaCodec decoder, MediaCodec encoder, MediaFormat encodeFormat) {
        this.decoder = decoder;
        this.encoder = encoder;
        this.encodeFormat = encodeFormat;
        this.encoderBuffers = new CodecBuffers(encoder, 7);
        ShortBuffer overflow = ByteBuffer.allocateDirect(1024 * 1024).order(ByteOrder.nativeOrder()).asShortBuffer();
        overflow.limit(0);
        overflowBuffer.data = overflow;
    }

    /** Queues decoder output buffer index (time ptsUs); index -1 queues the end of the stream. */
    public void queueDecoderOutput(int index, long ptsUs) {
        AudioBuffer buffer = emptyBuffers.poll();
        if (buffer == null) {
            buffer = new AudioBuffer();
        }
        buffer.bufferIndex = index;
        buffer.presentationTimeUs = ptsUs;
        if (index == -1) {
            buffer.data = null;
        } else {
            ByteBuffer bytes = decoder.getOutputBuffer(index);
            buffer.data = bytes == null ? ShortBuffer.allocate(0) : bytes.order(ByteOrder.nativeOrder()).asShortBuffer();
        }
        filledBuffers.add(buffer);
    }

    /**
     * Makes the samples written into buffer ready for the encoder: the buffer is flipped (limit =
     * samples written) and, when the channel counts differ, mono is doubled to stereo or stereo
     * averaged to mono (at most as many samples as the buffer holds).
     */
    public void convert(ShortBuffer buffer) {
        buffer.flip();
        if (inputChannelCount == outputChannelCount || inputChannelCount <= 0 || outputChannelCount <= 0) {
            return;
        }
        int count = buffer.limit();
        short[] in = new short[count];
        buffer.get(in);
        short[] out;
        if (inputChannelCount == 1 && outputChannelCount == 2) {
            int frames = Math.min(count, buffer.capacity() / 2);
            out = new short[frames * 2];
            for (int i = 0; i < frames; i++) {
                out[2 * i] = in[i];
                out[2 * i + 1] = in[i];
            }
        } else {
            int frames = count / inputChannelCount;
            out = new short[frames];
            for (int i = 0; i < frames; i++) {
                int sum = 0;
                for (int c = 0; c < inputChannelCount; c++) {
                    sum += in[i * inputChannelCount + c];
                }
                out[i] = (short) (sum / inputChannelCount);
            }
        }
        buffer.clear();
        buffer.put(out);
        buffer.flip();
    }
}
