package app.ffmpeg;

import app.callback.ExportProgress;
import app.ffmpeg.stats.EncodeStats;
import app.ffmpeg.stats.ProgressListener;

import kotlin.jvm.functions.Function1;

/**
 * Statistics callback of an ffmpeg run that passes the progress on to a callback. The length is
 * in microseconds and the statistics time in milliseconds; the callback receives the percentage.
 */
public final class StatisticsRelay implements ProgressListener {
    public final long durationUs;
    public final Object callback;
    public final int kind;

    public StatisticsRelay(long durationUs, Object callback, int kind) {
        this.durationUs = durationUs;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onProgress(EncodeStats statistics) {
        long timeMs = (long) statistics.time;
        // Progress is only reported when the length is known.
        if (durationUs > 0L) {
            ((Function1) callback).invoke(ExportProgress.percentOf(timeMs * 1000L, durationUs));
        }
    }
}
