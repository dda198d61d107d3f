package app.ffmpeg;

import app.callback.ExportProgress;
import app.ffmpeg.stats.EncodeStats;
import app.ffmpeg.stats.ProgressListener;

/**
 * Holds two values and a length. As the statistics callback of an ffmpeg run (FfmpegCommands sets
 * it with the title, the output folder and the expected output length in ms) it turns each report
 * into export progress: the output position as a percentage of value.
 */
public final class ExecutionLogger implements ProgressListener {
    public final Object first;
    public final Object second;
    public final long value;

    public ExecutionLogger(Object first, Object second, long value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public void onProgress(EncodeStats statistics) {
        long time = (long) statistics.time;
        ExportProgress.instance.notifyProgress(ExportProgress.percentOf(time, value), (String) first, (String) second);
    }
}
