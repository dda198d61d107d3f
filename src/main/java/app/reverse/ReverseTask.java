package app.reverse;

import android.util.Size;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.selletra.video.editor.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callback.ExportProgress;
import app.callback.Task2;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.ffmpeg.FfmpegCommands;
import app.ffmpeg.FFmpegCommandHolder;
import kotlin.Unit;
import utils.MathUtils;

/**
 * Reverse export (ReverseActivity, ConvertAction): the chosen range is cut into segments, since
 * ffmpeg's reverse filter keeps a whole input in memory. Each segment takes two ffmpeg passes,
 * reported through ProgressListener kinds 0 and 1 as the first half of the progress: the segment
 * is cut out, then played backwards. The reversed segments are then joined last to first, at the
 * chosen speed, with the sound as chosen: audioMode 1 keeps the original sound (forward), 2 plays
 * it backwards, 3 drops it. The join reports the second half and the result.
 */
public final class ReverseTask implements Task2 {
    /** Length of one segment in milliseconds. */
    public static final long SEGMENT_MS = 10_000L;

    public final String sourcePath;
    /** The output name (ConvertAction: ImageSizeCalculator.outputPath); the file is made in execute. */
    public final String outputName;
    /** The output file in MediaPaths.reverseDir, set when the task runs. */
    public String outputPath;
    public final long startMs;
    public final long endMs;
    public final int audioMode;
    public final float speed;
    public final Size size;
    public final int quality;
    public final boolean hasAudio;
    public volatile boolean cancelled;

    public ReverseTask(String sourcePath, String outputName, long startMs, long endMs, int audioMode, float speed, Size size, int quality, boolean hasAudio) {
        this.sourcePath = sourcePath;
        this.outputName = outputName;
        this.startMs = startMs;
        this.endMs = endMs;
        this.audioMode = audioMode;
        this.speed = speed > 0f ? speed : 1f;
        this.size = size;
        this.quality = quality;
        this.hasAudio = hasAudio;
    }

    private static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    /** Runs one ffmpeg pass with its own progress listener; true when it succeeded. */
    private boolean runPass(List<String> args, app.ffmpeg.stats.ProgressListener listener) {
        FFmpegKitConfig.h = listener;
        FFmpegCommandHolder session = ResourceUtils.createCommand(args.toArray(new String[0]));
        return session.returnCode.value == 0;
    }

    @Override
    public void execute() {
        String title = ResourceUtils.formatString(R.string.video_reverse);
        outputPath = MathUtils.newOutputFile(outputName, "mp4", MediaPaths.reverseDir, MediaPaths.moviesDir + "/Reverse").getAbsolutePath();
        File output = new File(outputPath);
        File workDir = new File(output.getParentFile(), ".reverse_" + System.currentTimeMillis());
        workDir.mkdirs();
        long length = Math.max(1L, endMs - startMs);
        int steps = (int) ((length + SEGMENT_MS - 1) / SEGMENT_MS);
        boolean keepSound = hasAudio && audioMode != 3;
        List<File> reversed = new ArrayList<>();
        try {
            for (int step = 0; step < steps && !cancelled; step++) {
                long segmentStart = startMs + step * SEGMENT_MS;
                long segmentEnd = Math.min(endMs, segmentStart + SEGMENT_MS);
                long segmentLength = segmentEnd - segmentStart;
                File cut = new File(workDir, "cut_" + step + ".mp4");
                List<String> cutArgs = new ArrayList<>();
                cutArgs.add("-y");
                cutArgs.add("-hide_banner");
                cutArgs.add("-ss");
                cutArgs.add(seconds(segmentStart));
                cutArgs.add("-to");
                cutArgs.add(seconds(segmentEnd));
                cutArgs.add("-i");
                cutArgs.add(sourcePath);
                cutArgs.add("-c:v");
                cutArgs.add("libx264");
                cutArgs.add("-preset");
                cutArgs.add("ultrafast");
                cutArgs.add("-crf");
                cutArgs.add("18");
                if (audioMode == 2 && keepSound) {
                    cutArgs.add("-c:a");
                    cutArgs.add("aac");
                } else {
                    cutArgs.add("-an");
                }
                cutArgs.add(cut.getAbsolutePath());
                if (!runPass(cutArgs, new ProgressListener(segmentLength, step, steps, title, output, 0))) {
                    fail(output, workDir);
                    return;
                }
                File back = new File(workDir, "reverse_" + step + ".mp4");
                List<String> reverseArgs = new ArrayList<>();
                reverseArgs.add("-y");
                reverseArgs.add("-hide_banner");
                reverseArgs.add("-i");
                reverseArgs.add(cut.getAbsolutePath());
                reverseArgs.add("-vf");
                reverseArgs.add("reverse");
                if (audioMode == 2 && keepSound) {
                    reverseArgs.add("-af");
                    reverseArgs.add("areverse");
                } else {
                    reverseArgs.add("-an");
                }
                reverseArgs.add("-c:v");
                reverseArgs.add("libx264");
                reverseArgs.add("-preset");
                reverseArgs.add("ultrafast");
                reverseArgs.add("-crf");
                reverseArgs.add("18");
                reverseArgs.add(back.getAbsolutePath());
                boolean ok = runPass(reverseArgs, new ProgressListener(segmentLength, step, steps, title, output, 1));
                cut.delete();
                if (!ok) {
                    fail(output, workDir);
                    return;
                }
                reversed.add(back);
            }
            if (cancelled) {
                fail(output, workDir);
                return;
            }
            // The last segment of the range comes first in the reversed video.
            File list = new File(workDir, "list.txt");
            try (FileWriter writer = new FileWriter(list)) {
                for (int i = reversed.size() - 1; i >= 0; i--) {
                    writer.write("file '" + reversed.get(i).getAbsolutePath() + "'\n");
                }
            }
            final boolean forwardSound = keepSound && audioMode == 1;
            final boolean reversedSound = keepSound && audioMode == 2;
            ArrayList<String> args = FfmpegCommands.buildBaseArgs(outputPath, size, quality, false, cmd -> {
                cmd.add("-f");
                cmd.add("concat");
                cmd.add("-safe");
                cmd.add("0");
                cmd.add("-i");
                cmd.add(list.getAbsolutePath());
                if (forwardSound) {
                    cmd.add("-ss");
                    cmd.add(seconds(startMs));
                    cmd.add("-to");
                    cmd.add(seconds(endMs));
                    cmd.add("-i");
                    cmd.add(sourcePath);
                    cmd.add("-map");
                    cmd.add("0:v");
                    cmd.add("-map");
                    cmd.add("1:a");
                }
                cmd.add("-filter:v");
                cmd.add(String.format(Locale.US, "setpts=PTS/%.3f", speed));
                if (forwardSound || reversedSound) {
                    cmd.add("-filter:a");
                    cmd.add(String.format(Locale.US, "atempo=%.3f", speed));
                } else {
                    cmd.add("-an");
                }
                return Unit.INSTANCE;
            });
            FfmpegCommands.runCommand(args, title, (long) (length / speed), outputPath, "Reverse");
        } catch (IOException e) {
            fail(output, workDir);
            return;
        } finally {
            deleteAll(workDir);
        }
    }

    private void fail(File output, File workDir) {
        output.delete();
        deleteAll(workDir);
        ExportProgress.instance.notifyComplete(true, outputPath);
    }

    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    @Override
    public void cancel() {
        cancelled = true;
        ResourceUtils.cancelFFmpeg();
    }
}
