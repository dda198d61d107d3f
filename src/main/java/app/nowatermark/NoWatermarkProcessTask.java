/*
 * Task whose stopConvert clamps the chosen rectangles to the video frame, logs them, and starts an
 * FFmpeg run on the source file with the stored size and bitrate. cancel stops FFmpeg through
 * ResourceUtils. The stored rectangle list is the caller's own list, changed in place here, and is
 * also handed, together with the output name, to the LambdaDispatcher that becomes the command
 * builder's callback.
 */
package app.nowatermark;

import app.callback.Task2;

import android.graphics.Rect;
import android.util.Size;

import app.aspect.LambdaDispatcher;

import com.selletra.video.editor.R;
import com.selletra.video.mosaic.NoWatermarkActivity;

import app.compat.ResourceUtils;

import app.ffmpeg.FfmpegCommands;

import java.util.ArrayList;
import java.util.Arrays;

import app.permissions.ViewUtils;

public final class NoWatermarkProcessTask implements Task2 {
    public final NoWatermarkActivity activity;
    public final ArrayList rects;
    public final String outputName;
    public final String sourcePath;
    public final Size size;
    public final int bitrate;

    public NoWatermarkProcessTask(NoWatermarkActivity activity, ArrayList rects, String outputName, String sourcePath, Size size, int bitrate) {
        this.activity = activity;
        this.rects = rects;
        this.outputName = outputName;
        this.sourcePath = sourcePath;
        this.size = size;
        this.bitrate = bitrate;
    }

    @Override
    public void stopConvert() {
        NoWatermarkActivity activity = this.activity;
        // Keep every rect at least one pixel inside the video frame.
        Rect intersection = new Rect(1, 1, activity.videoWidth - 1, activity.videoHeight - 1);
        ArrayList rects = this.rects;
        // Rect.intersect shrinks each rect in place to its overlap with the bounds. For example,
        // with a 1920x1080 video the bounds are (1, 1, 1919, 1079), so (-5, 10, 100, 2000) becomes
        // (1, 10, 100, 1079). A rect that does not overlap the bounds at all is left unchanged.
        for (Object item : rects) {
            ((Rect) item).intersect(intersection);
        }
        Object[] args = new Object[1];
        String joined = Arrays.toString(rects.toArray(new Rect[0]));
        args[0] = "finalRectList2:".concat(joined);
        ViewUtils.logDebug("NoWatermarkActivity", args);
        long duration = activity.getMedia().duration;
        String title = ResourceUtils.formatString(R.string.no_watermark);
        // The clamped list and the output name travel through this callback into
        // FfmpegCommands.buildBaseArgs.
        kotlin.jvm.functions.Function1 callback = new LambdaDispatcher(6, this.outputName, rects);
        String sourcePath = this.sourcePath;
        // The media duration and the localised title are passed along with the built arguments, so
        // the run can be labelled and measured against the clip length.
        FfmpegCommands.runCommand(FfmpegCommands.buildBaseArgs(sourcePath, this.size, this.bitrate, false, callback), title, duration, sourcePath, "NoWatermark");
    }

    @Override
    public void cancel() {
        // Cancelling affects only FFmpeg; the rectangles already clamped stay clamped.
        ResourceUtils.cancelFFmpeg();
    }
}
