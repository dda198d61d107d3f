/*
 * Receives the four values from the output dialog and starts one rotate job: the output name, a
 * size, a quality and an "original" flag. It works out the final size, builds the output path from
 * the activity's clip, and hands a RotateTask with the clip's path and duration to ConvertService.
 */
package app.rotate.support;

import android.util.Size;

import app.media.BaseMediaActivity;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.rotate.RotateActivity;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;

import app.image.ImageSizeCalculator;

public final class ConvertStarter implements Function4 {
    public final RotateActivity activity;
    /**
     * Passed unchanged to RotateTask as its rotation code.
     */
    public final int mode;

    public ConvertStarter(RotateActivity rotateActivity, int i) {
        this.activity = rotateActivity;
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The casts expect String, Size, Integer and Boolean in that order, and a null quality
        // throws when it is unboxed below.
        String str = (String) obj;
        // "Original" in the dialog (the fourth value) keeps the picture unscaled. The dialog's size
        // has the source's shape: a quarter turn (transpose 1 or 2) turns it with the picture.
        Size size = ((Boolean) obj4).booleanValue() ? null : (Size) obj2;
        // For example, 1920x1080 with mode 1 becomes 1080x1920, while mode 0 or 3 keeps it as it
        // is.
        if (size != null && (this.mode == 1 || this.mode == 2)) size = new Size(size.getHeight(), size.getWidth());
        int quality = (Integer) obj3;
        ((Boolean) obj4).booleanValue();
        BaseMediaActivity baseActivity = this.activity;
        String path = baseActivity.getClip().getPath();
        // The path uses the final size, which may be swapped or null.
        String outputName = ImageSizeCalculator.buildOutputPath(baseActivity.getClip(), str, size);
        long duration = baseActivity.getClip().duration;
        ConvertService.Companion.start(baseActivity, new RotateTask(outputName, path, duration, this.mode, size, quality));
        return Unit.INSTANCE;
    }
}
