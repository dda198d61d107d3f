/*
 * Turns encoder statistics into overall export progress for ExportProgress, naming the title and
 * the output file. The run is split into steps, and each step has two halves: kind 0 reports the
 * first half and any other kind reports the second half. The 0.5 factor keeps the total between 0
 * and 50 percent, with step counted from 0 to steps minus 1.
 */
package app.reverse;

import app.callback.ExportProgress;

import app.ffmpeg.stats.EncodeStats;

import java.io.File;

public final class ProgressListener implements app.ffmpeg.stats.ProgressListener {
    public final int kind;
    public final long duration;
    public final long step;
    public final long steps;
    public final String title;
    public final File file;

    public ProgressListener(long duration, long step, long steps, String title, File file, int kind) {
        this.kind = kind;
        this.duration = duration;
        this.step = step;
        this.steps = steps;
        this.title = title;
        this.file = file;
    }

    @Override
    public final void onProgress(EncodeStats statistics) {
        switch (kind) {
            case 0: {
                // The statistics time is cast to long, which drops any fraction before percentOf
                // compares it with duration.
                long time = (long) statistics.time;
                ExportProgress progress = ExportProgress.instance;
                // With a percentOf result of 40, step 1 and steps 4, this gives (0.2 + 1) / 4 ×
                // 0.5 = 0.15, reported as 15.
                float fraction = (ExportProgress.percentOf(time, duration) / 100.0F / 2 + this.step) / steps * 0.5F;
                String name = file.getName();
                progress.notifyProgress(fraction * 100, title, name);
                return;
            }
            default: {
                long time = (long) statistics.time;
                ExportProgress progress = ExportProgress.instance;
                // The same inputs give (0.2 + 1.5) / 4 × 0.5 = 0.2125, reported as 21.25, so the
                // second half picks up where the first half ends.
                float fraction = (ExportProgress.percentOf(time, duration) / 100.0F / 2 + (this.step + 0.5F)) / steps * 0.5F;
                String name = file.getName();
                progress.notifyProgress(fraction * 100, title, name);
                return;
            }
        }
    }
}
