/*
 * Four-argument Kotlin callback that starts a reverse export from the chosen name, output Size and
 * quality. It takes the source path from the activity's video and builds the output path with
 * ImageSizeCalculator. It reads the audio and speed labels' tags, as set by LabelUpdater, and
 * turns them into an audio mode and a speed. It then passes a ReverseTask, with the start and end
 * fixed at construction and the video's hasAudio flag, to the start method of
 * ConvertService.serviceLock.
 */
package app.reverse;

import android.util.Size;
import android.widget.TextView;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.editor.R;
import com.selletra.video.reverse.ReverseActivity;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import app.image.ImageSizeCalculator;

public final class ConvertAction implements Function4 {
    public final ReverseActivity activity;
    public final long startMs;
    public final long endMs;

    public ConvertAction(ReverseActivity reverseActivity, long startMs, long endMs) {
        this.activity = reverseActivity;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        // The untyped arguments must be a String, a Size and a non-null Integer, in that order, or
        // the casts or the unboxing throw.
        String name = (String) o;
        Size size = (Size) o1;
        int quality = (Integer) o2;
        var launcher = ConvertService.serviceLock;
        ReverseActivity activity = this.activity;
        String sourcePath = activity.video().getPath();
        String outputPath = ImageSizeCalculator.outputPath(activity.video(), name, size);
        // An audio label without an Integer tag counts as the normal option.
        Object audioTag = ((TextView) activity.audioLabelLazy.getValue()).getTag();
        Float speedTag = null;
        Integer audioLabel;
        if (audioTag instanceof Integer) {
            audioLabel = (Integer) audioTag;
        } else {
            audioLabel = null;
        }
        int labelId;
        if (audioLabel != null) {
            labelId = audioLabel;
        } else {
            labelId = R.string.normal;
        }
        // Maps the label id to a mode: 1 for normal, 2 for reverse and 3 for any other id.
        int audioMode = labelId == R.string.normal ? 1 : labelId == R.string.reverse ? 2 : 3;
        Object speedValue = ((TextView) activity.speedLabelLazy.getValue()).getTag();
        if (speedValue instanceof Float) {
            speedTag = (Float) speedValue;
        }
        // A speed label without a Float tag gives a speed of 1.0. A tag of 0.5f gives 0.5.
        float speed = speedTag != null ? speedTag.floatValue() : 1.0F;
        boolean hasAudio = activity.video().hasAudio;
        long start = this.startMs;
        long end = this.endMs;
        launcher.start(activity, new ReverseTask(sourcePath, outputPath, start, end, audioMode, speed, size, quality, hasAudio));
        return Unit.INSTANCE;
    }
}
