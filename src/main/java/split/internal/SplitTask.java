/*
 * Runs one split job from a fixed set of parameters. In audio-only mode it builds and runs an
 * ffmpeg command that writes the startMs–endMs span as mp3. Otherwise it hands the same span, with
 * size, quality and fastMode, to FfmpegCommands.extractVideo. cancel stops ffmpeg through
 * ResourceUtils.
 */
package split.internal;

import android.util.Size;

import com.selletra.video.editor.R;

import java.util.ArrayList;

import app.callback.Task2;
import app.compat.ResourceUtils;
import app.ffmpeg.FfmpegCommands;
import app.volume.MediaUtils;

public final class SplitTask implements Task2 {
    public final boolean audioOnly;
    public final String inputPath;
    public final String outputPath;
    public final long startMs;
    public final long endMs;
    public final Size size;
    public final int quality;
    public final boolean fastMode;

    public SplitTask(boolean audioOnly, String inputPath, String outputPath,
                     long startMs, long endMs, Size size, int quality, boolean fastMode) {
        this.audioOnly = audioOnly;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.size = size;
        this.quality = quality;
        this.fastMode = fastMode;
    }

    @Override
    public final void run() {
        boolean audioOnly = this.audioOnly;
        String input = this.inputPath;
        String output = this.outputPath;

        if (audioOnly) {
            String taskName = ResourceUtils.formatString(R.string.audio_split);
            ArrayList<String> args = new ArrayList<>();
            args.add("-y");
            args.add("-hide_banner");
            args.add("-i");
            args.add(input);
            // -ss and -to come after -i, so ffmpeg applies them as output options that trim the
            // decoded input; -y, added earlier, lets an existing output file be overwritten.
            args.add("-ss");
            long start = this.startMs;
            args.add(MediaUtils.formatSeconds(start));
            args.add("-to");
            long end = this.endMs;
            args.add(MediaUtils.formatSeconds(end));
            args.add("-acodec");
            args.add("mp3");
            // -vn drops any video stream, so only the mp3 audio is written.
            args.add("-vn");
            args.add(output);
            // The span end - start, for example 15000 - 5000 = 10000, is passed along with the
            // task name and event tag.
            FfmpegCommands.runCommand(args, taskName, end - start, output, "Extract_Mp3");
        } else {
            int quality = this.quality;
            boolean fastMode = this.fastMode;
            FfmpegCommands.extractVideo(input, output, this.startMs, this.endMs, this.size, quality, fastMode);
        }
    }

    @Override
    public final void cancel() {
        ResourceUtils.cancelFFmpeg();
    }
}
