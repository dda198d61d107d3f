/*
 * Copies the samples of one extractor track straight into a muxer, without decoding, under the
 * muxer track value 2. Each step() call reads at most one sample, and only when the extractor's
 * current sample belongs to this track. Samples timed before startTimeUs are skipped, and the rest
 * are written. When the extractor runs dry or the SampleLimiter says stop, step() writes an empty
 * end-of-stream sample and unselects the track. pumpWith and pumpAlone drive a RangeSelector, and
 * optionally an audio track, in a loop. They report progress every tenth pass and sleep 10 ms when
 * nothing advanced.
 */
package video.compose;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import core.AppContext;

import app.cutter.events.RangeSelector;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.picker.ClipInfo;

import app.media.composer.MuxerWrapper;
import app.media.composer.TrackProcessor;

import sampling.SampleLimiter;

public final class PassthroughTrack implements TrackProcessor {
    /**
     * Held as Object and cast back to MediaExtractor in step(); the extractor may be shared with
     * other track processors reading the same file.
     */
    public final Object extractor;
    public final int trackIndex;
    public MuxerWrapper muxer;
    public final long startTimeUs;
    /**
     * Set to the SampleLimiter by the muxer constructor and consulted by step() for the stop
     * decision.
     */
    public Object listener;
    /**
     * Direct ByteBuffer reused for every sample; its capacity is the track's max-input-size.
     */
    public Object buffer;
    public Object bufferInfo;
    /**
     * Once true, step() returns false at once and the pump loops stop.
     */
    public boolean finished;
    /**
     * Timestamp of the last sample actually written, in microseconds; stays 0 until the first
     * write.
     */
    public long lastSampleTimeUs;
    /** Length of the source in microseconds (segment state only): the end the split loop jumps to. */
    public long durationUs;
    /** Size limit of the part in bytes (segment state only; SampleLimiter kind 11 stops the part there). */
    public long maxSizeBytes;

    /**
     * Registers the track's format with the muxer and allocates the reusable sample buffer and
     * BufferInfo, so the instance is ready for step().
     */
    public PassthroughTrack(MediaExtractor extractor, int trackIndex, MuxerWrapper muxer,
                            long startTimeUs, SampleLimiter listener) {
        this.bufferInfo = new MediaCodec.BufferInfo();
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.muxer = muxer;
        this.startTimeUs = startTimeUs;
        this.listener = listener;

        MediaFormat format = extractor.getTrackFormat(trackIndex);
        muxer.configure(2, format);

        // Sizing the buffer to the format's max-input-size lets any single sample of this track
        // fit without reallocation.
        int maxInputSize = format.getInteger("max-input-size");
        this.buffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
    }

    @Override
    public boolean prepare() { return true; }

    @Override
    public boolean step() {
        boolean didWork = false;
        MuxerWrapper muxer = this.muxer;
        MediaCodec.BufferInfo info = ((MediaCodec.BufferInfo) this.bufferInfo);
        ByteBuffer buf = (ByteBuffer) this.buffer;
        MediaExtractor extractor = ((MediaExtractor) this.extractor);

        // After end of stream has been signalled, no further reads or writes happen.
        if (this.finished) return false;

        // MediaExtractor returns -1 here once every selected track is exhausted, which triggers
        // the end-of-stream branch below.
        int trackIndex = extractor.getSampleTrackIndex();
        ((Buffer) buf).clear();

        // The end-of-stream marker is an empty sample with the END_OF_STREAM flag, so the muxer
        // sees a clean track end even when the limiter cuts the part short.
        if (trackIndex < 0 || ((SampleLimiter) this.listener).shouldStop(2)) {
            ((MediaCodec.BufferInfo) this.bufferInfo).set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            muxer.writeSample(2, buf, info);
            this.finished = true;
            didWork = true;
            // Unselecting stops the shared extractor from handing out this track's samples to
            // other readers.
            extractor.unselectTrack(this.trackIndex);
        }

        // A sample from another track is left unread for that track's processor; returning false
        // tells the pump that nothing advanced.
        if (!didWork && trackIndex != this.trackIndex) return false;

        if (!this.finished) {
            int size = extractor.readSampleData(buf, 0);
            int flags = 0;
            // Only the key-frame bit is carried over; other extractor flags are dropped.
            if ((extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                flags |= MediaCodec.BUFFER_FLAG_KEY_FRAME;
            }
            ((MediaCodec.BufferInfo) this.bufferInfo).set(0, size, extractor.getSampleTime(), flags);

            // Example: with startTimeUs 2,000,000, a sample at 1,980,000 is read and advanced past
            // but not written, so the output starts at the sync point.
            if (info.presentationTimeUs >= this.startTimeUs) {
                muxer.writeSample(2, buf, info);
                this.lastSampleTimeUs = info.presentationTimeUs;
                didWork = true;
            }

            // advance() returns false at the end of the data, which finishes the track without a
            // separate end-of-stream write.
            this.finished = !extractor.advance();
            // Reading counts as progress even when the sample was skipped, so the pump does not
            // sleep after dropping pre-roll.
            didWork = true;
        }
        return didWork;
    }

    /**
     * Runs until both the selector and audioTrack are finished, or until this instance's own
     * finished flag is set.
     */
    public void pumpWith(RangeSelector other, PassthroughTrack audioTrack) throws InterruptedException {
        long loops = 0;
        while ((!other.finished || !audioTrack.finished) && !this.finished) {
            boolean m1 = other.readSample();
            boolean m2 = audioTrack.step();
            // Either source moving forward counts as progress.
            boolean progressed = m1 || m2;
            ++loops;

            // report progress every 10 iterations if muxer present
            if (loops % 10 == 0 && this.muxer != null) {
                // Example: progressUs 5,000,000 against startTimeUs 20,000,000 gives 0.25.
                float p = (this.muxer.progressUs * 1f / this.startTimeUs);
                if (this.listener != null) ((SizeOriginComposer) this.listener).onProgress(p);
            }

            // Sleeps 10 ms only when neither source moved, so an idle loop does not spin the CPU.
            if (!progressed) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    // Outside debug builds an interrupt is dropped and the loop keeps going; sleep
                    // has already cleared the interrupt flag.
                    if (AppContext.isDebug()) throw e;
                }
            }
        }
    }

    /**
     * Single-source form of pumpWith; it stops when the selector or this instance finishes.
     */
    public void pumpAlone(RangeSelector other) throws InterruptedException {
        long loops = 0;
        while (!other.finished && !this.finished) {
            boolean m = other.readSample();
            ++loops;

            if (loops % 10 == 0 && this.muxer != null) {
                float p = (this.muxer.progressUs * 1f / this.startTimeUs);
                if (this.listener != null) ((SizeOriginComposer) this.listener).onProgress(p);
            }

            if (!m) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    if (AppContext.isDebug()) throw e;
                }
            }
        }
    }

    /**
     * There is nothing to free here; the extractor and muxer are released by whoever created them.
     */
    @Override
    public void release() {}

    /**
     * Elapsed time since startTimeUs; before the first write it is negative, for example
     * -2,000,000 for startTimeUs 2,000,000.
     */
    @Override
    public long getPosition() { return this.lastSampleTimeUs - this.startTimeUs; }

    @Override
    public long getPresentationTimeUs() { return this.lastSampleTimeUs; }

    @Override
    public boolean isFinished() { return this.finished; }

    /**
     * Builds segment state only: muxer, listener, buffer and bufferInfo stay null. The pump loops
     * only report progress once muxer is assigned, and muxer is not final.
     */
    public PassthroughTrack(ClipInfo clip, String name, long offset, long lastSampleTimeUs) {
        this.lastSampleTimeUs = lastSampleTimeUs;
        // The last argument is the part's size limit in bytes (SizeOriginComposer's segmentSize).
        this.maxSizeBytes = lastSampleTimeUs;
        // The clip's source object is kept as the extractor without any type check.
        this.extractor = clip.getSource();
        this.trackIndex = clip.rotation;
        // startTimeUs is set to clip.duration (ms) times 1000.
        this.startTimeUs = clip.duration * 1000;
        // Same value as startTimeUs; the split loop uses it as the end of the source.
        this.durationUs = clip.duration * 1000;
    }
}
