/*
 * Turns the outcome of a native cut into export progress updates and analytics events. On failure
 * it deletes the partial output. If the source clip has a path, it then reruns the cut as an
 * FFmpeg trim-and-concat command writing to the same output path; otherwise it reports the export
 * as failed. On completion it reports the result and deletes the file if the run was canceled.
 */
package app.cutter.events;

import android.text.TextUtils;
import android.util.Size;

import app.analytics.FirebaseHelper;
import app.callback.ExportProgress;
import app.ffmpeg.FfmpegCommands;
import app.ffmpeg.TrimConcatCommand;
import app.media.composer.Composer;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.volume.MediaUtils;

import com.selletra.video.cutter.CutterActivity;
import com.selletra.video.editor.R;

import java.io.File;

public final class GpuMergeListener implements Composer {
    public final File outputFile;
    public final ClipInfo task;
    public final String outputPath;
    public final long startTime;
    public final long endTime;
    public final Size size;
    public final int rotation;
    public final CutterActivity activity;

    public GpuMergeListener(File outputFile, ClipInfo task, String outputPath, long startTime, long endTime, Size size, int rotation, CutterActivity activity) {
        this.outputFile = outputFile;
        this.task = task;
        this.outputPath = outputPath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.size = size;
        this.rotation = rotation;
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        ViewUtils.logDebug("CutterActivity", "GPUVideoMergeComposer failure:" + exception.getClass().getSimpleName() + " " + exception.getMessage());
        outputFile.delete();
        FirebaseHelper.logEvent("NativeCut_Merge_Failure");
        var sourceTask = task;
        // The FFmpeg retry needs a file path; without one, failure is reported straight away.
        if (!TextUtils.isEmpty(sourceTask.getPath())) {
            ViewUtils.logDebug("CutterActivity", "GPU merge fallback to FF in current convert task");
            // The retry always uses the non-hardware variant of the base arguments.
            var useHW = false;
            FfmpegCommands.runCommand(FfmpegCommands.buildBaseArgs(outputPath, size, rotation, useHW, new TrimConcatCommand(sourceTask.getPath(), MediaUtils.formatSeconds(startTime), MediaUtils.formatSeconds(endTime), sourceTask.hasAudio)),
                    CutterActivity.TITLE,
                    endTime - startTime,
                    outputPath,
                    "Cutter_Cut");
        } else {
            ExportProgress.INSTANCE.notifyComplete(false);
        }
    }

    @Override
    public void onCompleted(boolean isCanceled) {
        // The listeners are notified before a canceled output is deleted.
        ExportProgress.INSTANCE.notifyComplete(isCanceled, outputPath);
        if (isCanceled) {
            outputFile.delete();
            FirebaseHelper.logEvent("NativeCut_Merge_Cancel");
        } else {
            FirebaseHelper.logEvent("NativeCut_Merge_Success");
        }
        ViewUtils.logDebug("CutterActivity", "GPUVideoMergeComposer completed isCanceled=" + isCanceled);
    }

    @Override
    public void onProgress(float progress) {
        // Converts the 0–1 fraction to a percentage, so 0.42 is shown as 42.
        ExportProgress.INSTANCE.notifyProgress(progress * 100, activity.getString(R.string.cut), outputFile.getName());
        ViewUtils.logDebug("CutterActivity", "GPUVideoMergeComposer progress:" + progress);
    }
}
