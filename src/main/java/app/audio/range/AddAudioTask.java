/*
 * Exports a video with an added audio track, first through GpuMp4Composer and, when that fails,
 * through FfmpegCommands.addAudio with the same settings. start() builds the composer, copies the
 * optional output size, volume and audio clip into its fields, stores this object in its field i
 * and then calls task.c(). The composer reports back through onProgress, onCompleted and
 * onFailure, which forward to ExportProgress and log analytics events. cancel() stops both the
 * composer, if one was made, and FFmpeg, because either path may be running.
 */
package app.audio.range;

import android.text.TextUtils;
import android.util.Size;

import app.media.composer.GpuMp4Composer;

import java.io.File;

import app.callback.Task2;
import app.callback.ExportProgress;
import app.guide.SwitchAction;
import app.media.composer.Composer;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.analytics.FirebaseHelper;
import app.compat.ResourceUtils;
import app.ffmpeg.FfmpegCommands;
import lang.LazyValue;
import text.StringUtils;
import text.HashUtils;

public final class AddAudioTask implements Task2, Composer {

    public final String taskId;
    public final ClipInfo videoClip;
    public final ClipInfo audioClip;
    public final File outputFile;
    public final boolean muteOriginal;
    public final Size outputSize;
    public final int volume;
    /**
     * Null until start() runs, which is why cancel() checks it first.
     */
    public GpuMp4Composer task;

    public AddAudioTask(String taskId, ClipInfo videoClip, ClipInfo audioClip, File outputFile, boolean muteOriginal, Size outputSize, int volume) {
        this.taskId = taskId;
        this.videoClip = videoClip;
        this.audioClip = audioClip;
        this.outputFile = outputFile;
        this.muteOriginal = muteOriginal;
        this.outputSize = outputSize;
        this.volume = volume;
    }

    public final LazyValue lazyNotifier = new LazyValue(new SwitchAction(this, 11));

    @Override
    public final void start() {
        task = new GpuMp4Composer(videoClip, outputFile.getAbsolutePath());
        var s = outputSize;
        // A null size leaves the composer's field f untouched.
        if (s != null) {
            task.f = s;
        }
        task.b = volume;
        task.m = audioClip;
        task.i = this;
        task.c();
    }

    @Override
    public final void cancel() {
        if (task != null) {
            task.a();
        }
        ResourceUtils.cancelFFmpeg();
    }

    @Override
    public final void onCompleted(boolean cancelled) {
        ExportProgress.INSTANCE.notifyComplete(cancelled, outputFile.getAbsolutePath());
        // A cancelled export deletes its partial output file before logging.
        if (cancelled) {
            outputFile.delete();
            FirebaseHelper.logEvent("NativeAddAudio_Cancel");
        } else {
            FirebaseHelper.logEvent("NativeAddAudio_Success");
        }
    }

    @Override
    public final void onFailure(Exception e) {
        var clip = this.videoClip;
        String name = clip.getDisplayName();
        // The failure event is logged with a suffix taken from the video's display name.
        FirebaseHelper.logEvent("NativeAddAudio_Failure_" + StringUtils.afterLast(name, "."));
        ViewUtils.logError("AddAudioTask", HashUtils.appendError(e, new StringBuilder("onFailed: ")));
        // The partial output is removed before the FFmpeg fallback writes to the same path.
        outputFile.delete();
        // With an empty display name the fallback is skipped and completion is reported with false
        // instead.
        if (!TextUtils.isEmpty(name)) {
            String outputPath = outputFile.getAbsolutePath();
            FfmpegCommands.addAudio(clip, outputPath, audioClip, muteOriginal, outputSize, volume, clip.duration);
        } else {
            ExportProgress.INSTANCE.notifyComplete(false);
        }
    }

    @Override
    public final void onProgress(float progress) {
        // A progress fraction is scaled to a percentage, e.g. 0.42 becomes 42.
        ExportProgress.INSTANCE.notifyProgress(progress * 100, taskId, outputFile.getName());
    }

}
