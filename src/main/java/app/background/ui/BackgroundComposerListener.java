/*
 * Receives the GPU composer's callbacks for a background export and falls back to an FFmpeg
 * command when GPU composition fails. Progress and completion go to the shared
 * ExportProgress.instance and are logged to analytics. On failure the partial output file is
 * deleted; unless the tag is blank, an FFmpeg command is then built from the same times, sizes and
 * bit rate and run through FfmpegCommands.runCommand. The fallback follows the GPU branches:
 * activity.fillMode 1 crops the input to the output aspect ratio, otherwise backgroundMode picks a
 * blur, image or colour background.
 */
package app.background.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.selletra.video.background.BackgroundActivity;
import com.selletra.video.editor.R;

import app.analytics.FirebaseHelper;
import app.aspect.LambdaDispatcher;
import app.callback.ExportProgress;
import app.compat.ResourceUtils;
import app.ffmpeg.BlurBackgroundCommand;
import app.ffmpeg.FfmpegCommands;
import app.ffmpeg.FillBackgroundCommand;
import app.media.composer.Composer;
import app.permissions.ViewUtils;
import app.volume.MediaUtils;
import text.StringUtils;

import java.io.File;
import java.util.ArrayList;

public final class BackgroundComposerListener implements Composer {
    public final BackgroundActivity activity;
    public final int backgroundMode;
    public final int bitRate;
    public final long endTimeUs;
    public final String inputPath;
    public final Size inputSize;
    public final File outputFile;
    public final Size outputSize;
    public final int padding;
    public final long startTimeUs;
    /**
     * BackgroundComposeTask passes the source video path here; its text after the last dot names
     * the failure event, and a blank value ends the failure path with no fallback.
     */
    public final String tag;

    public BackgroundComposerListener(File file, String str, BackgroundActivity backgroundActivity, Size size, String str2, long j, long j2, int i, Size size2, int i2, int i3) {
        this.outputFile = file;
        this.tag = str;
        this.activity = backgroundActivity;
        this.outputSize = size;
        this.inputPath = str2;
        this.endTimeUs = j;
        this.startTimeUs = j2;
        this.bitRate = i;
        this.inputSize = size2;
        this.padding = i2;
        this.backgroundMode = i3;
    }

    @Override // app.media.composer.Composer
    public final void onFailure(Exception exc) {
        Exception exc2 = exc;
        ViewUtils.logDebug("BackgroundActivity", "GPUMp4Composer failure:" + exc2.getClass().getSimpleName() + " " + exc2.getMessage());
        // The partial GPU output is removed before any fallback command is started.
        this.outputFile.delete();
        String str = this.tag;
        FirebaseHelper.logEvent("NativeBackground_Failure_".concat(StringUtils.substringAfterLast(str, ".")));
        // A blank tag reports the export as failed through notifyComplete(false) and runs no
        // fallback.
        if (StringUtils.isBlank(str)) {
            ExportProgress.instance.notifyComplete(false);
            return;
        }
        String str2 = "";
        String absolutePath;
        // When a blurred bitmap exists, it is saved as a timestamp-named JPEG in the cache dir,
        // cropped to the output width/height ratio, for the image background; without one the path
        // stays the empty string.
        if (this.activity.blurredBitmap != null) {
            File file = new File(this.activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            Bitmap bitmap = this.activity.blurredBitmap;
            MediaUtils.saveCroppedJpeg(bitmap, file, ((float) this.outputSize.getWidth()) / ((float) this.outputSize.getHeight()));
            absolutePath = file.getAbsolutePath();
        } else {
            absolutePath = str2;
        }
        String str3;
        String str4;
        if (this.activity.fillMode == 1) {
            str3 = this.inputPath;
            str4 = this.tag;
            long j = this.endTimeUs - this.startTimeUs;
            int i = this.bitRate;
            Size size3 = this.inputSize;
            Size size2 = this.outputSize;
            float width2 = (float) size2.getWidth() / size2.getHeight();
            int width = size3.getWidth();
            int height = size3.getHeight();
            float f3 = (float) width;
            float f = (float) height;
            // Largest centred area of the input frame with the output aspect ratio
            RectF rectF2;
            // Example: input 1920x1080 and output 1080x1920 give a ratio of 0.5625; 1.78 > 0.5625,
            // so the side margin is (1920 - 607.5) / 2 = 656.25 and the rect spans 656.25 to
            // 1263.75 horizontally over the full height.
            if (f3 / f > width2) {
                float f4 = (f3 - (width2 * f)) / 2.0f;
                rectF2 = new RectF(f4, 0.0f, f3 - f4, f);
            } else {
                float f4 = (f - (f3 / width2)) / 2.0f;
                rectF2 = new RectF(0.0f, f4, f3, f - f4);
            }
            // Round the crop size to even values
            int width4 = (int) rectF2.width();
            // An odd size moves to an even one, up by one while it is below the full input
            // dimension and down by one otherwise, so it never grows past the frame; in the
            // example 607 becomes 608.
            if (width4 % 2 != 0) {
                width4 = width4 < width ? width4 + 1 : width4 - 1;
            }
            int height4 = (int) rectF2.height();
            if (height4 % 2 != 0) {
                height4 = height4 < height ? height4 + 1 : height4 - 1;
            }
            // Offsets are truncated and clamped at zero, and the even sizes are added to them, so
            // the example yields Rect(656, 0, 1264, 1080).
            int left = Math.max(0, (int) rectF2.left);
            int top = Math.max(0, (int) rectF2.top);
            Rect rect = new Rect(left, top, width4 + left, height4 + top);
            String str5 = ResourceUtils.formatString(R.string.add_background);
            // The rect and tag reach the command through LambdaDispatcher case 5; the duration
            // passed is endTimeUs - startTimeUs, and the run is labelled change_ratio.
            FfmpegCommands.runCommand(FfmpegCommands.buildBaseArgs(str3, size2, i, false, (kotlin.jvm.functions.Function1) new LambdaDispatcher(5, str4, rect)), str5, j, str3, "change_ratio");
            return;
        } else {
            str3 = this.inputPath;
            str4 = this.tag;
            long j2 = this.startTimeUs;
            long j3 = this.endTimeUs;
            int i2 = this.backgroundMode;
            int i3 = this.bitRate;
            Size size4 = this.inputSize;
            Size size = this.outputSize;
            String str5 = ResourceUtils.formatString(R.string.add_background);
            ArrayList buildBaseArgs;
            // backgroundMode 0 builds a blur command using the padding, 1 a fill command using the
            // saved JPEG path, and any other value a fill command with a hex colour.
            if (i2 == 0) {
                buildBaseArgs = FfmpegCommands.buildBaseArgs(str3, size, i3, false, new BlurBackgroundCommand(str4, j2, j3, size4, size, this.padding));
            } else if (i2 == 1) {
                buildBaseArgs = FfmpegCommands.buildBaseArgs(str3, size, i3, false, new FillBackgroundCommand(str4, absolutePath, j2, j3, size4, size));
            } else {
                // Drop the alpha digits of the ARGB colour
                String color = "#".concat(Integer.toHexString(i2).substring(2));
                // For 0xFF336699, toHexString gives ff336699 and the colour becomes #336699.
                buildBaseArgs = FfmpegCommands.buildBaseArgs(str3, size, i3, false, new FillBackgroundCommand(str4, j2, j3, size4, size, color));
            }
            FfmpegCommands.runCommand(buildBaseArgs, str5, j3 - j2, str3, "Background");
            return;
        }
    }

    @Override // app.media.composer.Composer
    public final void onCompleted(boolean z) {
        ExportProgress.instance.notifyComplete(z, new String[]{this.inputPath});
        // true is handled as a cancel, which deletes the output file and logs a cancel event;
        // false logs success. ExportProgress receives the flag unchanged together with inputPath.
        if (z) {
            this.outputFile.delete();
            FirebaseHelper.logEvent("NativeBackground_Cancel");
        } else {
            FirebaseHelper.logEvent("NativeBackground_Success");
        }
        ViewUtils.logDebug("BackgroundActivity", "GPUMp4Composer completed isCanceled=" + z);
    }

    @Override // app.media.composer.Composer
    public final void onProgress(float f) {
        ExportProgress exportProgress = ExportProgress.instance;
        String string = this.activity.getString(R.string.add_background);
        String name = this.outputFile.getName();
        // The fraction is scaled to a percentage, so 0.42 is reported as 42.
        exportProgress.notifyProgress(f * 100.0f, string, name);
        ViewUtils.logDebug("BackgroundActivity", "GPUMp4Composer progress:" + f);
    }
}
