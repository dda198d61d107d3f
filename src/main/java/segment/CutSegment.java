package segment;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.Size;

import app.media.composer.Composer;
import app.media.composer.MuxerWrapper;
import app.media.composer.TrackProcessor;
import app.picker.ClipInfo;
import core.AppContext;
import video.compose.VideoTrack;

/**
 * One part of a split by size (SizeCutTask): the source clip from startTimeUs on, re-encoded at
 * outputSize and the given bitrate into outputPath, until the part's written bytes reach
 * maxSizeBytes (SampleLimiter kind 10) or the source ends. Times are in microseconds.
 */
public final class CutSegment {
    public final ClipInfo clip;
    public final String outputPath;
    public final long startTimeUs;
    /** Size limit of the part in bytes. */
    public final long maxSizeBytes;
    public final Size outputSize;
    /** The video bitrate the split dialog chose (0 keeps the source's). */
    public final int quality;
    public final Uri sourceUri;
    public final int bitrate;
    /** End of the source: where the next part would start when the source ends inside this one. */
    public final long endTimeUs;
    public Composer task;
    public boolean canceled;
    public MuxerWrapper muxerWrapper;
    public VideoTrack videoTrack;
    public TrackProcessor track;

    public CutSegment(ClipInfo clip, String outputPath, long startTimeUs, long maxSizeBytes, Size outputSize, int quality) {
        this.clip = clip;
        this.outputPath = outputPath;
        this.startTimeUs = startTimeUs;
        this.maxSizeBytes = maxSizeBytes;
        this.outputSize = outputSize;
        this.quality = quality;
        this.sourceUri = clip.getSource();
        this.bitrate = quality > 0 ? quality : clip.videoBitrate;
        this.endTimeUs = clip.duration * 1000L;
    }

    /** AAC output format for a source audio track the muxer refuses: same rate and channels. */
    public static MediaFormat createAudioFormat(MediaFormat source) {
        int sampleRate = source.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? source.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100;
        int channels = source.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? source.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 2;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        return format;
    }

    /**
     * Steps both tracks until both finish or the part is canceled, reporting the progress over the
     * whole source every 10 rounds and sleeping 10 ms on rounds where neither track made progress.
     */
    public void pumpWith(VideoTrack video, TrackProcessor audio) throws InterruptedException {
        long loops = 0;
        while ((!video.isFinished() || !audio.isFinished()) && !canceled) {
            boolean m1 = video.step();
            boolean m2 = audio.step();
            ++loops;
            if (loops % 10 == 0) {
                reportProgress();
            }
            if (!m1 && !m2) {
                sleepIdle();
            }
        }
    }

    /** Same loop as pumpWith, for a source with no audio track. */
    public void pumpAlone(VideoTrack video) throws InterruptedException {
        long loops = 0;
        while (!video.isFinished() && !canceled) {
            boolean m = video.step();
            ++loops;
            if (loops % 10 == 0) {
                reportProgress();
            }
            if (!m) {
                sleepIdle();
            }
        }
    }

    private void reportProgress() {
        if (muxerWrapper != null && task != null && endTimeUs > 0) {
            task.onProgress(muxerWrapper.progressUs * 1f / endTimeUs);
        }
    }

    private static void sleepIdle() throws InterruptedException {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Outside debug builds an interrupted sleep is swallowed and the loop keeps going.
            if (AppContext.isDebug()) throw e;
        }
    }
}
