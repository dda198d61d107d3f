/*
 * Creates one of three save tasks for the add-audio screen from the same path, size, quality and
 * keep-original settings, with kind choosing the task. Kind 0 builds an AudioMuxTask. Kind 1
 * builds a CutVideoTask that copies the whole clip into a new cutter file. Any other kind builds
 * an AddAudioTask that writes an mp4 file and needs the activity's view model. The path and size
 * feed a cache key that names the output file, and each task is created only when invoke runs.
 */
package app.audio.range;

import android.net.Uri;
import android.util.Pair;
import android.util.Range;
import android.util.Size;

import com.selletra.video.audio.AddAudioActivity;
import com.selletra.video.editor.R;

import collections.ListFactory;
import app.compat.ResourceUtils;
import app.cutter.events.CutVideoTask;
import app.documents.MediaPaths;
import utils.MathUtils;
import kotlin.jvm.functions.Function0;
import app.image.ImageSizeCalculator;
import app.picker.ClipInfo;
import text.StringBuilderUtils;

import java.io.File;
import java.util.Objects;

public final class AddAudioTaskFactory implements Function0 {
    public final AddAudioActivity activity;
    public final Size size;
    public final String path;
    public final boolean keepOriginal;
    public final int kind;
    public final int quality;

    /**
     * This constructor always sets kind 0, and here quality comes before keepOriginal, the reverse
     * of the other constructor.
     */
    public AddAudioTaskFactory(AddAudioActivity addAudioActivity, String path, Size size, int quality, boolean keepOriginal) {
        this.kind = 0;
        this.activity = addAudioActivity;
        this.path = path;
        this.size = size;
        this.keepOriginal = keepOriginal;
        this.quality = quality;
    }

    @Override // Function0
    public final Object invoke() {
        int kind = this.kind;
        String path = this.path;
        AddAudioActivity addAudioActivity = this.activity;
        switch (kind) {
            case 0:
                return new AudioMuxTask(this.activity, this.path, this.size, this.quality, this.keepOriginal);
            case 1:
                Uri uri = MediaPaths.videoUri;
                ClipInfo clip = addAudioActivity.getClip();
                Size size = this.size;
                // The cutter file is named from a cache key built from the clip, the path and the
                // size.
                File file = MediaPaths.newCutterFile(ImageSizeCalculator.buildCacheKey(clip, path, size));
                // The single range from 0 to the clip's duration covers the entire clip and is
                // paired with its output file.
                return new CutVideoTask(ResourceUtils.formatStringRes(R.string.add_audio), addAudioActivity.getClip(),
                        ListFactory.listOf(new Pair<>(file, new Range<>(0L, addAudioActivity.getClip().duration))), this.keepOriginal, size, this.quality);
            default:
                Uri uri2 = MediaPaths.videoUri;
                ClipInfo clip2 = addAudioActivity.getClip();
                Size size2 = this.size;
                // The mp4 file is resolved from the same cache key, the add-audio directory and a
                // path that ends in /AddAudio under the movies directory.
                File file2 = MathUtils.resolveFile(ImageSizeCalculator.buildCacheKey(clip2, path, size2), "mp4", MediaPaths.addAudioDir,
                        StringBuilderUtils.append(new StringBuilder(), MediaPaths.moviesDir, "/AddAudio"));
                // requireNonNull throws NullPointerException if the view model is null, for
                // example after AddAudioBindingFactory's default branch has cleared it.
                return new AddAudioTask(ResourceUtils.formatStringRes(R.string.add_audio), addAudioActivity.getClip(),
                        Objects.requireNonNull(addAudioActivity.viewModel), file2, this.keepOriginal, size2, this.quality);
        }
    }

    /**
     * AudioAddCallback uses this constructor with kind 1 and kind 2; passing kind 0 here would
     * also build an AudioMuxTask.
     */
    public AddAudioTaskFactory(AddAudioActivity addAudioActivity, String path, Size size, boolean keepOriginal, int quality, int kind) {
        this.kind = kind;
        this.activity = addAudioActivity;
        this.path = path;
        this.size = size;
        this.keepOriginal = keepOriginal;
        this.quality = quality;
    }
}
