/*
 * Builds and runs one video export, either a filtered copy of a clip or a copy with a watermark
 * bitmap drawn over it. start creates a GpuMp4Composer, gives it the source, size and quality, and
 * registers this object as its listener. The composer then reports progress, failure and
 * completion back to this object, which forwards them to ExportProgress and logs an analytics
 * event. A kind 1 failure is not reported as an error; it is retried as an FFmpeg command. cancel
 * stops whichever engine may be running.
 */
package app.filter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import com.selletra.video.editor.R;
import com.selletra.video.sticker.WatermarkActivity;
import app.media.composer.GpuMp4Composer;

import java.io.File;
import java.util.ArrayList;

import app.aspect.LambdaDispatcher;
import app.analytics.FirebaseHelper;
import app.callback.ExportProgress;
import app.callback.Task2;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.ffmpeg.FfmpegCommands;
import render.ClockSource;
import app.gl.ColorSource;
import app.media.composer.Composer;
import app.picker.ClipInfo;
import utils.MathUtils;

// Kind 0 exports a filtered video, kind 1 a watermarked one; a failed native watermark export falls back to FFmpeg.
public final class ExportTask implements Task2, Composer {
    /**
     * Selects the branch in every method: 0 takes the filter path and any other value the
     * watermark path, though the constructors only ever set 0 or 1.
     */
    public final int kind;
    /**
     * The output path String in kind 0 and the WatermarkActivity in kind 1; each branch casts it
     * to match.
     */
    public final Object input;
    /**
     * The ClockSource filter in kind 0 and the watermark Bitmap in kind 1.
     */
    public final Object extra;
    public final File file;
    public final Size size;
    public final int quality;
    public final ClipInfo clip;
    /**
     * Set by start and null until then, so cancel has to check it before use.
     */
    public GpuMp4Composer task;


    public ExportTask(ClipInfo clipInfo, String str, ClockSource clockSource, Size size, int i) {
        this.kind = 0;
        this.clip = clipInfo;
        this.input = str;
        this.extra = clockSource;
        this.size = size;
        this.quality = i;
        // In kind 0 the output file and the path given to the composer and to notifyComplete are
        // the same string.
        this.file = new File(str);
    }

    public ExportTask(WatermarkActivity watermarkActivity, File file, Bitmap bitmap, Size size, int i, ClipInfo clipInfo) {
        this.kind = 1;
        this.input = watermarkActivity;
        this.file = file;
        this.extra = bitmap;
        this.size = size;
        this.quality = i;
        this.clip = clipInfo;
    }


    @Override
    public final void onProgress(float f) {
        switch (this.kind) {
            case 0:
                ExportProgress exportProgress = ExportProgress.instance;
                String formatStringRes = ResourceUtils.formatStringRes(R.string.filter);
                String name = this.file.getName();
                name.getClass();
                // The fraction is scaled to a percentage, so 0.42 is sent as 42, together with a
                // title string and the output file's name.
                exportProgress.notifyProgress(f * 100, formatStringRes, name);
                return;
            default:
                ExportProgress exportProgress2 = ExportProgress.instance;
                // Kind 1 takes its title from the watermark activity rather than from
                // ResourceUtils.
                String string = ((WatermarkActivity) this.input).getString(R.string.watermark);
                string.getClass();
                String name2 = this.file.getName();
                name2.getClass();
                exportProgress2.notifyProgress(f * 100, string, name2);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                FirebaseHelper.logEvent("NativeFilter_Failure");
                // The partial output is removed before the failure is reported.
                this.file.delete();
                ExportProgress.instance.notifyComplete(false);
                return;
            default:
                // The native output is removed before FFmpeg starts to write to the same path.
                this.file.delete();
                FirebaseHelper.logEvent("NativeWatermark_Failure");
                String absolutePath = this.file.getAbsolutePath();
                absolutePath.getClass();
                Bitmap bitmap = (Bitmap) this.extra;
                String formatString = ResourceUtils.formatString(R.string.watermark);
                Uri uri = MediaPaths.videoUri;
                // FFmpeg reads the watermark from a file, so the in-memory bitmap is first written
                // to a new screenshot file.
                File newScreenshotFile = MediaPaths.newScreenshotFile();
                MathUtils.saveBitmap(bitmap, newScreenshotFile, null, 6);
                String absolutePath2 = newScreenshotFile.getAbsolutePath();
                absolutePath2.getClass();
                // The base arguments target the same output path, size and quality as the native
                // attempt; the LambdaDispatcher receives the clip and the image path to add its
                // part of the command.
                ArrayList buildBaseArgs = FfmpegCommands.buildBaseArgs(absolutePath, this.size, this.quality, false, (kotlin.jvm.functions.Function1) new LambdaDispatcher(4, this.clip, absolutePath2));
                try {
                    FfmpegCommands.runCommand(buildBaseArgs, formatString, this.clip.getDuration(), absolutePath, "Watermark");
                } finally {
                    // The temporary image is deleted as soon as runCommand returns or throws.
                    newScreenshotFile.delete();
                }
                return;
        }
    }

    @Override
    public final void start() {
        switch (this.kind) {
            case 0:
                GpuMp4Composer composer = new GpuMp4Composer(this.clip, (String) this.input);
                // The filter chosen in the constructor becomes the composer's source.
                composer.e = (ClockSource) this.extra;
                // the range left by the filter screen's trim (the whole clip if untrimmed)
                composer.b(this.clip.getStartMs(), this.clip.getEndMs());
                Size size = this.size;
                // A null size leaves the composer with whatever size it already has.
                if (size != null) {
                    composer.f = size;
                }
                // Registers this object as the listener, so onProgress, onFailure and onCompleted
                // receive the composer's callbacks.
                composer.i = this;
                composer.b = this.quality;
                // The composer is stored before c() starts it, so a cancel made during the export
                // can reach it.
                this.task = composer;
                composer.c();
                return;
            default:
                WatermarkActivity watermarkActivity = (WatermarkActivity) this.input;
                int i = WatermarkActivity.DEFAULT_VALUE;
                // The watermark composer reads its clip from the activity, while the FFmpeg
                // fallback uses this.clip.
                ClipInfo clipInfo = watermarkActivity.getClipInfo();
                String absolutePath = this.file.getAbsolutePath();
                GpuMp4Composer composer2 = new GpuMp4Composer(clipInfo, absolutePath);
                Bitmap bitmap = (Bitmap) this.extra;
                // The bitmap is wrapped in a ColorSource with mode 1 and used as the composer's
                // source.
                ColorSource colorSource = new ColorSource();
                colorSource.bitmap = bitmap;
                colorSource.mode = 1;
                composer2.e = colorSource;
                Size size2 = this.size;
                if (size2 != null) {
                    composer2.f = size2;
                }
                composer2.b = this.quality;
                composer2.i = this;
                this.task = composer2;
                composer2.c();
                return;
        }
    }

    @Override
    public final void onCompleted(boolean z) {
        switch (this.kind) {
            case 0:
                // z is handled as a cancel flag: when true the output is deleted and a Cancel
                // event is logged, when false a Success event is logged. notifyComplete receives z
                // and the path in both cases.
                ExportProgress.instance.notifyComplete(z, (String) this.input);
                if (z) {
                    this.file.delete();
                    FirebaseHelper.logEvent("NativeFilter_Cancel");
                    return;
                }
                FirebaseHelper.logEvent("NativeFilter_Success");
                return;
            default:
                ExportProgress exportProgress = ExportProgress.instance;
                String absolutePath = this.file.getAbsolutePath();
                absolutePath.getClass();
                exportProgress.notifyComplete(z, absolutePath);
                if (z) {
                    this.file.delete();
                    FirebaseHelper.logEvent("NativeWatermark_Cancel");
                    return;
                }
                FirebaseHelper.logEvent("NativeWatermark_Success");
                return;
        }
    }

    public final void cancel() {
        switch (this.kind) {
            case 0:
                GpuMp4Composer composer = this.task;
                if (composer != null) {
                    // Before start has run, task is null and cancel does nothing for kind 0.
                    composer.a();
                    return;
                }
                return;
            default:
                GpuMp4Composer composer2 = this.task;
                if (composer2 != null) {
                    composer2.a();
                }
                // FFmpeg is cancelled even when task is null, because onFailure may have passed
                // the export to FFmpeg.
                ResourceUtils.cancelFFmpeg();
                return;
        }
    }
}
