package video.compose;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.media.composer.AudioRemixProcessor;
import app.media.composer.MuxerWrapper;
import app.media.composer.TrackProcessor;
import sampling.SampleLimiter;

/**
 * Re-encoded audio of one split-by-size part, for source audio the muxer refuses to copy: decoded
 * from startTimeUs on and encoded to outputFormat as track 2 (AudioRemixProcessor at full volume),
 * keeping the source times. It stops when the limiter says the part is full.
 */
public final class AudioTrack implements TrackProcessor {
    public final MediaExtractor extractor;
    public final int trackIndex;
    public final SampleLimiter limiter;
    public final AudioRemixProcessor processor;

    public AudioTrack(MediaExtractor extractor, int trackIndex, MediaFormat outputFormat, MuxerWrapper muxer,
                      long startTimeUs, SampleLimiter limiter) {
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.limiter = limiter;
        // The muxer waits for this track before it starts.
        muxer.hasAudioTrack = true;
        this.processor = new AudioRemixProcessor(extractor, startTimeUs, trackIndex, outputFormat, muxer, 100, startTimeUs, Long.MAX_VALUE);
    }

    @Override
    public boolean prepare() {
        return processor.prepare();
    }

    @Override
    public boolean step() {
        if (!processor.encoderEnded && limiter.shouldStop(2)) {
            processor.encoderEnded = true;
            try {
                extractor.unselectTrack(trackIndex);
            } catch (RuntimeException ignored) {
            }
            return true;
        }
        return processor.step();
    }

    @Override
    public boolean isFinished() {
        return processor.isFinished();
    }

    @Override
    public long getPosition() {
        return processor.getPosition();
    }

    @Override
    public long getPresentationTimeUs() {
        return processor.getPresentationTimeUs();
    }

    @Override
    public void release() {
        processor.release();
    }
}
