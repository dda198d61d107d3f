package app.media.composer;

import android.media.MediaFormat;

import app.picker.ClipInfo;

/**
 * Lossless cut of one range of a clip (the cutter's fast mode): the caller sets up the muxer and
 * the video and audio sample readers, then the compose methods copy samples until both tracks are
 * done or the cut is cancelled, reporting progress to the listener as the share of the range
 * written.
 */
public final class MediaComposer {
    public final ClipInfo clip;
    public final String outputPath;
    public long startTimeUs;
    public long endTimeUs;
    /** Length of the range in microseconds; it stays the same when the start moves to a keyframe. */
    public final long rangeLength;
    public Composer listener;
    public volatile boolean cancelled;
    public SampleReader sampleReader;
    public TrackProcessor trackProcessor;

    public MediaComposer(ClipInfo clip, String outputPath, long startMs, long endMs) {
        this.clip = clip;
        this.outputPath = outputPath;
        this.startTimeUs = startMs * 1000L;
        this.endTimeUs = endMs * 1000L;
        this.rangeLength = this.endTimeUs - this.startTimeUs;
    }

    /** AAC (LC, 128 kbps) with the source's sample rate and channel count, for audio that must be re-encoded. */
    public static MediaFormat createOutputFormat(MediaFormat source) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                source.getInteger(MediaFormat.KEY_SAMPLE_RATE), source.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 102400);
        return format;
    }

    /** Copies video and audio samples until both tracks are finished or the cut is cancelled. */
    public void composeWithAudio(SampleReader video, TrackProcessor audio) {
        long loops = 0;
        while ((!video.isFinished() || !audio.isFinished()) && !cancelled) {
            boolean wrote = video.step() | audio.step();
            if (++loops % 10 == 0) {
                reportProgress(video, audio);
            }
            if (!wrote) {
                pause();
            }
        }
    }

    /** Copies video samples until the track is finished or the cut is cancelled. */
    public void composeVideo(SampleReader video) {
        long loops = 0;
        while (!video.isFinished() && !cancelled) {
            boolean wrote = video.step();
            if (++loops % 10 == 0) {
                reportProgress(video, null);
            }
            if (!wrote) {
                pause();
            }
        }
    }

    private void reportProgress(SampleReader video, TrackProcessor audio) {
        Composer listener = this.listener;
        if (listener == null || rangeLength <= 0) {
            return;
        }
        float videoProgress = video.isFinished() ? 1f : Math.min(1f, Math.max(0L, video.getPresentationTimeUs()) / (float) rangeLength);
        if (audio == null) {
            listener.onProgress(videoProgress);
            return;
        }
        float audioProgress = audio.isFinished() ? 1f : Math.min(1f, Math.max(0L, audio.getPresentationTimeUs()) / (float) rangeLength);
        listener.onProgress((videoProgress + audioProgress) / 2);
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
