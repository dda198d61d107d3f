/*
 * A Task2 that writes the current clip's video over its full length to a new split file through
 * FfmpegCommands. stopConvert runs the extraction, and cancel stops FFmpeg through ResourceUtils.
 * The output name comes from a cache key over the clip, path and size. Size, quality and the
 * keep-original flag go to the command unchanged.
 */
package app.audio.range;

import android.net.Uri;
import android.util.Size;

import com.selletra.video.audio.AddAudioActivity;

import app.callback.Task2;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.ffmpeg.FfmpegCommands;
import app.media.BaseMediaActivity;
import app.image.ImageSizeCalculator;

import java.io.File;

public final class AudioMuxTask implements Task2 {
    public final AddAudioActivity activity;
    public final String path;
    public final boolean keepOriginal;
    public final Size size;
    public final int quality;

    public AudioMuxTask(AddAudioActivity addAudioActivity, String path, Size size, int quality, boolean keepOriginal) {
        this.activity = addAudioActivity;
        this.path = path;
        this.size = size;
        this.quality = quality;
        this.keepOriginal = keepOriginal;
    }

    @Override // Task2
    public final void cancel() {
        ResourceUtils.cancelFFmpeg();
    }

    @Override // Task2
    public final void stopConvert() {
        // The split file is named from the same clip, path and size key scheme that
        // AddAudioTaskFactory uses for its other outputs.
        Uri uri = MediaPaths.videoUri;
        BaseMediaActivity baseActivity = this.activity;
        File newSplitFile = MediaPaths.newSplitFile(ImageSizeCalculator.buildCacheKey(baseActivity.getClip(), this.path, this.size));
        String path = baseActivity.getClip().getPath();
        String absolutePath = newSplitFile.getAbsolutePath();
        // getClass works as a null check on the output path.
        absolutePath.getClass();
        // The range from 0 to duration spans the whole clip.
        long duration = baseActivity.getClip().duration;
        FfmpegCommands.extractVideo(path, absolutePath, 0L, duration, this.size, this.quality, this.keepOriginal);
    }
}
