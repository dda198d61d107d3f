package app.media.composer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Copies the compressed samples of one extractor track between startUs and endUs into the muxer
 * without decoding, shifted so that startUs lands on offsetUs. type 1 is the video track, 0 the
 * audio track. Several readers may share one extractor: each only takes the samples of its own
 * track, and a finished reader unselects its track so the others go on.
 */
public final class SampleReader implements TrackProcessor {
    public final MediaExtractor extractor;
    public final int trackIndex;
    public final MuxerWrapper muxer;
    public final long offsetUs;
    public final long startUs;
    public final long endUs;
    public final int type;
    public final ByteBuffer buffer;
    public final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    public boolean finished;
    public long lastPresentationTimeUs;
    public long position;

    public SampleReader(MediaExtractor extractor, int trackIndex, MuxerWrapper muxer, long offsetUs, long startUs, long endUs, int type) {
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.muxer = muxer;
        this.offsetUs = offsetUs;
        this.startUs = startUs;
        this.endUs = endUs;
        this.type = type;
        MediaFormat format = extractor.getTrackFormat(trackIndex);
        if (type == 1) {
            muxer.addTrack(1, format);
        }
        int size = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024;
        this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    private int muxerType() {
        return type == 1 ? 1 : 2;
    }

    @Override
    public boolean prepare() {
        return true;
    }

    @Override
    public boolean step() {
        if (finished) {
            return false;
        }
        int current = extractor.getSampleTrackIndex();
        if (current < 0) {
            finish();
            return true;
        }
        if (current != trackIndex) {
            return false;
        }
        long time = extractor.getSampleTime();
        boolean sync = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
        // Samples come in decode order: B-frames shown before the end follow the first frame past
        // it, so reading goes on (writing only the range) up to a key frame past the end.
        if (endUs > 0 && time > endUs && sync) {
            finish();
            return true;
        }
        buffer.clear();
        int size = extractor.readSampleData(buffer, 0);
        if (size < 0) {
            finish();
            return true;
        }
        if (time >= startUs && (endUs <= 0 || time <= endUs)) {
            long presentation = time - startUs + offsetUs;
            info.set(0, size, presentation, sync ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            muxer.writeSample(muxerType(), buffer, info);
            // the latest time shown, as samples written out of order may come before it
            lastPresentationTimeUs = Math.max(lastPresentationTimeUs, presentation);
            position = time - startUs;
        }
        extractor.advance();
        return true;
    }

    private void finish() {
        finished = true;
        try {
            extractor.unselectTrack(trackIndex);
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getPresentationTimeUs() {
        return lastPresentationTimeUs;
    }

    @Override
    public void release() {
    }
}
