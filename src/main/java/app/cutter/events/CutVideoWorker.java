/*
 * Trims one clip with FFmpeg on a worker and reports the outcome to the task's listener. s() casts
 * the inherited b to TaskInfo, formats its start and end times, and builds FFmpeg arguments from
 * the output path, size, bitrate and a SpeedCommand for the source range. It installs a progress
 * listener and then runs FFmpeg synchronously. c() cancels the running FFmpeg call, which ends a
 * pending s() with its cancelled outcome.
 */
package app.cutter.events;

import android.util.Size;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.util.ArrayList;

import app.ffmpeg.FfmpegCommands;
import app.ffmpeg.FfmpegRunner;
import app.ffmpeg.SpeedCommand;
import app.picker.ClipInfo;
import text.StringUtils;
import app.volume.MediaUtils;

public final class CutVideoWorker extends androidx.appcompat.app.b0_2 {

    @Override
    public final void c() {
        FfmpegRunner.cancel();
    }

    @Override
    public final void s() {
        TaskInfo cj = (TaskInfo) this.b;
        long e = cj.endTimeMs;
        CutVideoTask t = cj.listener;
        long start = cj.startTimeMs;
        String startString = MediaUtils.formatTime(start);
        String endString = MediaUtils.formatTime(e);
        ClipInfo v = cj.mediaEntity;
        String sourcePath = v.getPath();
        String absolutePath = cj.output.getAbsolutePath();
        Size size = cj.size;
        int bitrate = cj.bitrate;
        boolean hasAudio = v.hasAudio;
        ArrayList cmd = FfmpegCommands.buildBaseArgs(absolutePath, size, bitrate, false,
            new SpeedCommand(
                startString, endString, sourcePath, null, hasAudio
            ));
        // The listener must be installed before execute so statistics emitted during the run reach
        // the TaskInfo; kind 0 selects its task branch, and the total is the range length, e.g.
        // start 2000 and end 12000 give 10000 ms.
        FFmpegKitConfig.h = new CutterLambdaHolder(e - start, cj, 0);
        int rc = FfmpegRunner.execute((String[]) cmd.toArray(new String[0])).returnCode.value;
        if (rc == 0) {
            t.onCompleted(false);
            return;
        }
        // FFmpegKit reports 255 for a cancelled session, so a c() call lands here and is reported
        // as completed with the flag true instead of as a failure.
        if (rc == 255) {
            t.onCompleted(true);
            return;
        }
        // Any other code fails with the source extension appended, e.g. "clip.mov" gives
        // "FF_Cut_Failure_mov".
        t.onFailure(new RuntimeException("FF_Cut_Failure_".concat(StringUtils.substringAfterLast(sourcePath, "."))));
    }

    public CutVideoWorker(int kind, Object first, Object second) {
        super(kind, first, second);
    }
}
