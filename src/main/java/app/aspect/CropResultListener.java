package app.aspect;

import com.selletra.video.crop.CropActivity;
import com.selletra.video.editor.R;

import java.io.File;

import app.analytics.FirebaseHelper;
import app.callback.ExportProgress;
import app.compat.ResourceUtils;
import app.ffmpeg.FfmpegCommands;
import app.media.composer.Composer;
import app.picker.ClipInfo;

/**
 * Reports the GPU crop export (CropJob) to ExportProgress: progress in percent under the crop
 * title, the output path on completion; a cancelled export leaves no file behind. When the GPU
 * export fails, the crop is made with FFmpeg instead (crop filter over the clip's range,
 * LambdaDispatcher kind 7), as the other GPU exports fall back.
 */
public final class CropResultListener implements Composer {
    public final File outputFile;
    public final ClipInfo clip;
    public final String path;
    public final int quality;
    public final CropActivity activity;

    public CropResultListener(File outputFile, ClipInfo clip, String path, int quality, CropActivity activity) {
        this.outputFile = outputFile;
        this.clip = clip;
        this.path = path;
        this.quality = quality;
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
        // The composer reports a fraction from 0 to 1; for example 0.42 becomes 42.
        ExportProgress.instance.notifyProgress(progress * 100, ResourceUtils.formatStringRes(R.string.video_crop), outputFile.getName());
    }

    @Override
    public void onCompleted(boolean canceled) {
        ExportProgress.instance.notifyComplete(canceled, path);
        if (canceled) {
            outputFile.delete();
            FirebaseHelper.logEvent("NativeCrop_Cancel");
            return;
        }
        FirebaseHelper.logEvent("NativeCrop_Success");
    }

    @Override
    public void onFailure(Exception exception) {
        FirebaseHelper.logEvent("NativeCrop_Failure");
        outputFile.delete();
        String source = clip.getPath();
        if (source == null || source.isEmpty()) {
            ExportProgress.instance.notifyComplete(false);
            return;
        }
        android.graphics.Rect crop = new android.graphics.Rect(activity.getCropRect());
        android.util.Size size = new android.util.Size(crop.width(), crop.height());
        FfmpegCommands.runCommand(FfmpegCommands.buildBaseArgs(path, size, quality, false, (kotlin.jvm.functions.Function1) new LambdaDispatcher(7, clip, crop)),
                ResourceUtils.formatStringRes(R.string.video_crop), clip.getDuration(), path, "Crop");
    }
}
