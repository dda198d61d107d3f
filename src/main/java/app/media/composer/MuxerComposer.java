package app.media.composer;

import android.media.MediaFormat;

/**
 * Lossless join of several ranges of a clip into one file (the cutter's cut mode on the copy
 * path): for each range the caller sets up the sample readers, then writeBoth / writeVideo copy
 * samples until the tracks of that range are done or the join is cancelled. Progress goes to the
 * listener as the share of durationUs (the joined length) written so far.
 */
public final class MuxerComposer {
    public Composer listener;
    public volatile boolean canceled;
    /** Length of the joined output in microseconds. */
    public long durationUs;

    public MuxerComposer() {
    }

    /** AAC (LC, 128 kbps) with the source's sample rate and channel count, for audio that must be re-encoded. */
    public static MediaFormat buildFormat(MediaFormat source) {
        return MediaComposer.createOutputFormat(source);
    }

    /** Copies the video and audio samples of one range. */
    public void writeBoth(SampleReader video, TrackProcessor audio) {
        long loops = 0;
        while ((!video.isFinished() || !audio.isFinished()) && !canceled) {
            boolean wrote = video.step() | audio.step();
            if (++loops % 10 == 0) {
                reportProgress(video.getPresentationTimeUs());
            }
            if (!wrote) {
                pause();
            }
        }
    }

    /** Copies the video samples of one range. */
    public void writeVideo(SampleReader video) {
        long loops = 0;
        while (!video.isFinished() && !canceled) {
            boolean wrote = video.step();
            if (++loops % 10 == 0) {
                reportProgress(video.getPresentationTimeUs());
            }
            if (!wrote) {
                pause();
            }
        }
    }

    private void reportProgress(long writtenUs) {
        Composer listener = this.listener;
        if (listener != null && durationUs > 0) {
            listener.onProgress(Math.min(1f, Math.max(0L, writtenUs) / (float) durationUs));
        }
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
