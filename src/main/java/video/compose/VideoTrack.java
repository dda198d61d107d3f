package video.compose;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Size;

import app.media.composer.ColorSource;
import app.media.composer.MuxerWrapper;
import app.picker.ClipInfo;
import render.ClockSource;
import sampling.SampleLimiter;

/**
 * Re-encoded video of one split-by-size part: the extractor's video samples from startTimeUs on
 * are decoded, drawn through the filter at the output size and encoded into the muxer as track 1
 * (ColorSource), keeping the source times. Once the limiter says the part is full, the decoder
 * gets its end of stream, so the part ends with the frames already read.
 */
public final class VideoTrack {
    public final MediaExtractor extractor;
    public final int trackIndex;
    public final SampleLimiter limiter;
    public final ColorSource source;

    public VideoTrack(MediaExtractor extractor, int trackIndex, MediaFormat outputFormat, MuxerWrapper muxer,
                      long startTimeUs, SampleLimiter limiter) {
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.limiter = limiter;
        // No end time: the part ends at the size limit or at the end of the source.
        this.source = new ColorSource(extractor, startTimeUs, trackIndex, outputFormat, muxer, startTimeUs, 0L);
    }

    /** Sets up encoder, GL and decoder: frames of the clip's size, turned by its rotation. */
    public void setup(ClockSource filter, Size outputSize, ClipInfo clip, int quality) throws java.io.IOException {
        source.configure(filter, null, Math.max(clip.rotation, 0), outputSize, new Size(clip.width, clip.height));
    }

    public boolean step() {
        if (!source.extractorDone && limiter.shouldStop(1)) {
            int in = source.decoder.dequeueInputBuffer(0);
            if (in >= 0) {
                source.decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                source.extractorDone = true;
                try {
                    extractor.unselectTrack(trackIndex);
                } catch (RuntimeException ignored) {
                }
            }
        }
        return source.step();
    }

    public boolean isFinished() {
        return source.isFinished();
    }

    public void close() {
        source.release();
    }
}
