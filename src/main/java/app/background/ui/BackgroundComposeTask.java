/*
 * Starts the GPU export that places a background behind the video, and lets that export be
 * cancelled. start creates the output file and a BackgroundComposerListener that receives
 * progress, completion and failure. It builds a background filter chosen by mode, then configures
 * a GpuMp4Composer according to the activity's fillMode, stores it in composer and calls c() on
 * it. cancel reads that stored composer, so a cancel before start finds it null and only runs
 * ResourceUtils.cancelFFmpeg.
 */
package app.background.ui;

import android.net.Uri;
import android.util.Size;

import com.selletra.video.background.BackgroundActivity;
import app.media.composer.GpuMp4Composer;

import java.io.File;

import app.callback.Task2;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.media.composer.FillMode;
import app.permissions.ViewUtils;
import glfilter.BitmapFilter;
import glfilter.BlurFilter;
import glfilter.ColorFilter;
import glfilter.GlFilter;
import utils.MathUtils;
import text.StringBuilderUtils;

public final class BackgroundComposeTask implements Task2 {
    public final BackgroundActivity activity;
    public GpuMp4Composer composer;
    public final long endTime;
    public final String fileName;
    public final Size inputSize;
    /**
     * 0 selects a blur background, 1 the activity's blurredBitmap, and any other value is read as
     * an ARGB colour int.
     */
    public final int mode;
    public final Size outputSize;
    public final int rotation;
    public final long startTime;

    public BackgroundComposeTask(int i, Size size, Size size2, BackgroundActivity backgroundActivity, String str, int i2, long j, long j2) {
        this.mode = i;
        this.inputSize = size;
        this.outputSize = size2;
        this.activity = backgroundActivity;
        this.fileName = str;
        this.rotation = i2;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override // app.callback.Task2
    public final void start() {
        Size size;
        Size size2;
        String sourcePath = this.activity.getVideo().getPath();
        Uri uri = MediaPaths.videoUri;
        File dir = MediaPaths.backgroundDir;
        String str3 = "/Background";
        File file = MathUtils.createOutputFile(this.fileName, "mp4", dir, StringBuilderUtils.buildString(new StringBuilder(), MediaPaths.moviesDir, str3));
        String absolutePath = file.getAbsolutePath();
        BackgroundActivity backgroundActivity = this.activity;
        int intValue = this.mode;
        // The padding argument is 2% of the output width times the activity's blur radius,
        // truncated to int: an output width of 1080 and a blur radius of 5 give (int)(1080 * 0.02
        // * 5) = 108.
        BackgroundComposerListener backgroundComposer = new BackgroundComposerListener(file, sourcePath, this.activity, this.inputSize, absolutePath, this.endTime, this.startTime, this.rotation, this.outputSize, (int) (this.outputSize.getWidth() * 0.02f * this.activity.blurRadius), intValue);
        size = this.inputSize;
        Size size3;
        GlFilter backgroundFilter;
        float f;
        if (intValue == 0) {
            size3 = this.outputSize;
            backgroundFilter = new GlFilter(size, size3, new BlurFilter(backgroundActivity.blurRadius));
        } else if (intValue == 1) {
            size3 = this.outputSize;
            backgroundFilter = new GlFilter(size, size3, new BitmapFilter(backgroundActivity.blurredBitmap));
        } else {
            // For mode 0xFF336699 the channels are 0x33, 0x66 and 0x99, giving 51/255 = 0.2,
            // 102/255 = 0.4 and 153/255 = 0.6.
            f = 255.0f;
            // RGB components of the colour, scaled to 0..1
            ColorFilter colorFilter = new ColorFilter(new float[]{((intValue >> 16) & 255) / f, ((intValue >> 8) & 255) / f, (intValue & 255) / f});
            size3 = this.outputSize;
            backgroundFilter = new GlFilter(size, size3, colorFilter);
        }
        int intValue2 = this.activity.fillMode;
        // fillMode 1 uses PRESERVE_ASPECT_CROP and never attaches backgroundFilter, so the filter
        // built above reaches the composer only in the other branch.
        if (intValue2 == 1) {
            size2 = this.inputSize;
            long j = this.startTime;
            long j2 = this.endTime;
            GpuMp4Composer j102 = new GpuMp4Composer(backgroundActivity.getVideo(), absolutePath);
            j102.j = FillMode.PRESERVE_ASPECT_CROP;
            j102.b = this.rotation;
            j102.b(j, j2);
            // inputSize is assigned only when it is non-null, so a null size leaves that field as
            // the constructor set it.
            if (size2 != null) {
                j102.f = size2;
            }
            j102.i = backgroundComposer;
            this.composer = j102;
        } else {
            size2 = this.inputSize;
            long j3 = this.startTime;
            long j4 = this.endTime;
            GpuMp4Composer j103 = new GpuMp4Composer(backgroundActivity.getVideo(), absolutePath);
            j103.e = backgroundFilter;
            j103.j = FillMode.PRESERVE_ASPECT_FILL_XY;
            j103.b = this.rotation;
            j103.b(j3, j4);
            if (size2 != null) {
                j103.f = size2;
            }
            j103.i = backgroundComposer;
            this.composer = j103;
        }
        ViewUtils.logDebug("BackgroundActivity", "GPUMp4Composer startSync");
        GpuMp4Composer j104 = this.composer;
        if (j104 != null) {
            j104.c();
        }
    }

    @Override // app.callback.Task2
    public final void cancel() {
        // Works before start as well: the null check skips the composer, and cancelFFmpeg still
        // runs.
        GpuMp4Composer j10 = this.composer;
        if (j10 != null) {
            j10.a();
        }
        ResourceUtils.cancelFFmpeg();
    }
}
