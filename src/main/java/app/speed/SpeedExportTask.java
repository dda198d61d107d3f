/*
 * This task exports video at one constant speed using FFmpeg. execute() makes an output path from
 * path and the input's extension, builds the arguments from size, bitrate and SpeedExportOptions,
 * and runs them with the expected output length. cancel() stops the FFmpeg work through
 * ResourceUtils.
 */
package app.speed;

import android.util.Size;

import com.selletra.video.editor.R;

import app.callback.Task2;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.ffmpeg.FfmpegCommands;
import app.ffmpeg.SpeedExportOptions;

import text.StringUtils;

public final class SpeedExportTask implements Task2 {

    public final long durationMillis;
    public final String fileName;

    public final String path;
    public final float speed;
    public final Size size;

    public final int bitrate;

    public final boolean withAudio;

    public SpeedExportTask(String path2, String fileName2, long durationMillis2, float speed2, Size size2, int bitrate2, boolean withAudio2) {
        this.path = path2;
        this.fileName = fileName2;
        this.durationMillis = durationMillis2;
        this.speed = speed2;
        this.size = size2;
        this.bitrate = bitrate2;
        this.withAudio = withAudio2;
    }

    @Override // app.callback.Task2
    public void execute() {
        String fileName2 = this.fileName;
        String suffix = StringUtils.substringAfterLast(fileName2, ".");
        // The extension is taken from fileName, not path, so the output matches the input's
        // format.
        String videoPath2 = MediaPaths.newFastForwardFile(this.path, suffix).getAbsolutePath();
        String title = ResourceUtils.formatString(R.string.adjust_speed);
        // The expected duration is durationMillis / speed, so 10000 at 2.0 gives 5000. A speed of
        // zero or less falls back to 1.0 so the division stays finite and positive, and the result
        // is truncated to long.
        FfmpegCommands.runCommand(FfmpegCommands.buildBaseArgs(videoPath2, this.size, this.bitrate, false, new SpeedExportOptions(fileName2, this.speed, this.withAudio)), title, (long) (this.durationMillis / (this.speed > 0.0f ? this.speed : 1.0f)), videoPath2, "Forward");
    }

    @Override // app.callback.Task2
    public void cancel() {
        ResourceUtils.cancelFFmpeg();
    }
}
