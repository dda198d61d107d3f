/*
 * This task exports video whose speed changes by segment, using FFmpeg. execute() makes an output
 * path from outputDir and the input's extension, estimates the output length from all segments and
 * runs the command built from them with the size, quality and audio flag. cancel() stops the
 * FFmpeg work through ResourceUtils.
 */
package app.speed;

import android.util.Size;

import com.selletra.video.editor.R;

import app.callback.Task2;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.ffmpeg.AudioInputCommand;
import app.ffmpeg.FfmpegCommands;

import collections.ListFactory;
import model.Segment;
import text.StringUtils;

import java.util.List;

public final class SpeedCurveExportTask implements Task2 {
    public final List<Segment> segments;
    public final String fileName;
    public final String outputDir;
    public final Size size;
    public final int quality;
    public final boolean withAudio;

    public SpeedCurveExportTask(List<Segment> segments2, String fileName2, String outputDir2, Size size2, int quality2, boolean withAudio2) {
        this.segments = segments2;
        this.fileName = fileName2;
        this.outputDir = outputDir2;
        this.size = size2;
        this.quality = quality2;
        this.withAudio = withAudio2;
    }

    @Override // app.callback.Task2
    public void execute() {
        String fileName2 = this.fileName;
        // The text after the last "." keeps the input's extension on the new output file.
        String suffix = StringUtils.substringAfterLast(fileName2, ".");
        String videoPath2 = MediaPaths.newFastForwardFile(this.outputDir, suffix).getAbsolutePath();
        String title = ResourceUtils.formatString(R.string.adjust_speed);
        float timelineDuration = 0.0f;
        int index = 0;
        // Each segment adds its length divided by its speed. A segment 0–4000 at speed 2.0 adds
        // 2000, and one 4000–6000 with no speed adds 2000, for 4000 in total.
        for (Segment segment : this.segments) {
            int nextIndex = index + 1;
            // index serves only this check, and it turns negative only after int overflow.
            if (index < 0) {
                ListFactory.throwIndexOverflow();
            }
            Object speed = segment.speed;
            // A segment without a speed counts at 1.0, so its length is unchanged.
            if (speed == null) {
                speed = 1.0f;
            }
            timelineDuration += (segment.end - segment.start) / ((Number) speed).floatValue();
            index = nextIndex;
        }
        // The summed float is truncated to long and passed as the expected duration, together with
        // the output path and the "Forward" tag.
        FfmpegCommands.runCommand(FfmpegCommands.buildBaseArgs(videoPath2, this.size, this.quality, false, new AudioInputCommand(fileName2, this.segments, this.withAudio, 0)), title, (long) timelineDuration, videoPath2, "Forward");
    }

    @Override // app.callback.Task2
    public void cancel() {
        ResourceUtils.cancelFFmpeg();
    }
}
