package app.media.composer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Audio track for a clip without sound (an image, a muted or silent video): encodes silence in the
 * output format for the clip's range, so the composed file keeps an audio track. The track itself
 * (type 2) is added to the muxer by the caller before prepare().
 */
public final class PassthroughAudioProcessor implements TrackProcessor {
    private static final int SAMPLES_PER_FRAME = 1024;

    public final long startOffset;
    public final MediaFormat outputFormat;
    public final MuxerWrapper muxer;
    public final long rangeStart;
    public final long rangeEnd;
    public MediaCodec encoder;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public boolean inputEnded;
    public boolean finished;
    /** Time of the next silent frame, relative to the range start, in microseconds. */
    public long inputTimeUs;
    public long presentationTimeUs;

    public PassthroughAudioProcessor(long startOffset, MediaFormat outputFormat, MuxerWrapper muxer, long rangeStart, long rangeEnd) {
        this.startOffset = startOffset;
        this.outputFormat = outputFormat;
        this.muxer = muxer;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    private int sampleRate() {
        return outputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100;
    }

    private int channelCount() {
        return outputFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 2;
    }

    @Override
    public boolean prepare() {
        try {
            encoder = MediaCodec.createEncoderByType(outputFormat.getString(MediaFormat.KEY_MIME));
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    @Override
    public boolean step() {
        if (finished) {
            return false;
        }
        boolean progressed = false;
        long lengthUs = Math.max(0L, rangeEnd - rangeStart);
        if (!inputEnded) {
            int index = encoder.dequeueInputBuffer(0);
            if (index >= 0) {
                if (inputTimeUs >= lengthUs) {
                    encoder.queueInputBuffer(index, 0, 0, inputTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputEnded = true;
                } else {
                    ByteBuffer input = encoder.getInputBuffer(index);
                    int size = Math.min(input.capacity(), SAMPLES_PER_FRAME * channelCount() * 2);
                    input.clear();
                    for (int i = 0; i < size; i++) {
                        input.put((byte) 0);
                    }
                    encoder.queueInputBuffer(index, 0, size, inputTimeUs, 0);
                    inputTimeUs += (size / (channelCount() * 2)) * 1_000_000L / sampleRate();
                }
                progressed = true;
            }
        }
        int out = encoder.dequeueOutputBuffer(bufferInfo, 0);
        if (out >= 0) {
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                finished = true;
            }
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size > 0) {
                bufferInfo.presentationTimeUs += startOffset;
                presentationTimeUs = bufferInfo.presentationTimeUs;
                muxer.writeSample(2, encoder.getOutputBuffer(out), bufferInfo);
            }
            encoder.releaseOutputBuffer(out, false);
            progressed = true;
        }
        return progressed;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public long getPosition() {
        return inputTimeUs;
    }

    @Override
    public long getPresentationTimeUs() {
        return presentationTimeUs;
    }

    @Override
    public void release() {
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (RuntimeException ignored) {
            }
            encoder.release();
            encoder = null;
        }
    }
}
