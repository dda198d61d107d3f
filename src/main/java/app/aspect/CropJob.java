/*
 * Runs one crop export as a task that can be cancelled. start() reads the clip's pixel size and
 * the activity's current crop rectangle, turns them into a crop region and an output size, and
 * passes these with the quality and a result listener to a GpuMp4Composer that writes to the given
 * path. The composer is kept in a field so cancel() can reach it, and cancel() also calls
 * ResourceUtils.cancelFFmpeg().
 */
package app.aspect;

import android.util.Size;

import app.callback.Task2;
import app.compat.ResourceUtils;
import app.media.composer.CropRegion;
import app.media.composer.FillMode;
import app.picker.ClipInfo;

import com.selletra.video.crop.CropActivity;
import app.media.composer.GpuMp4Composer;

import kotlin.Pair;

import java.io.File;

public final class CropJob implements Task2 {
    public final String path;
    public final ClipInfo media;
    public final CropActivity activity;
    public final int quality;
    /**
     * Null until start() builds the composer.
     */
    public GpuMp4Composer processor;

    public CropJob(String outFilePath, ClipInfo mediaEntity, CropActivity cropActivity, int quality) {
        this.path = outFilePath;
        this.media = mediaEntity;
        this.activity = cropActivity;
        this.quality = quality;
    }

    @Override
    public void start() {
        File outputFile = new File(path);
        ClipInfo clipInfo = media;

        Pair dimensions = clipInfo.size();
        int videoWidth = ((Number) dimensions.getFirst()).intValue();
        int videoHeight = ((Number) dimensions.getSecond()).intValue();

        // Offset of the crop center from the video center, normalized to half the crop size
        float centerOffsetX = (videoWidth - this.activity.getCropRect().width()) / 2 - this.activity.getCropRect().left;
        // Example: for a 1920-wide video and a crop 1000 wide at left 0, (1920 - 1000) / 2 - 0 =
        // 460, and 460 / 500 = 0.92. A centered crop at left 460 gives 0. Positive values mean the
        // crop sits left of center.
        float normalizedX = centerOffsetX / (this.activity.getCropRect().width() / 2);
        float centerOffsetY = (videoHeight - this.activity.getCropRect().height()) / 2 - this.activity.getCropRect().top;
        float normalizedY = centerOffsetY / (this.activity.getCropRect().height() / 2);
        CropRegion crop = new CropRegion(normalizedX, normalizedY, this.activity.getCropRect().width(), this.activity.getCropRect().height());
        // The output frame is the crop rectangle cut down to whole pixels, so a width of 1000.6
        // becomes 1000.
        Size size = new Size((int) this.activity.getCropRect().width(), (int) this.activity.getCropRect().height());
        GpuMp4Composer task = new GpuMp4Composer(clipInfo, path);
        task.b = this.quality;
        task.f = size;
        task.k = crop;
        task.j = FillMode.CUSTOM;
        task.i = new CropResultListener(outputFile, clipInfo, path, this.quality, this.activity);
        // Stored before the call below so that cancel() can reach this composer. If cancel() runs
        // before start() gets this far, processor is still null and the null check skips it.
        this.processor = task;
        task.c();
    }

    @Override
    public void cancel() {
        GpuMp4Composer task = this.processor;
        if (task != null) {
            task.a();
        }
        ResourceUtils.cancelFFmpeg();
    }
}
