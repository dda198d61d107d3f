package app.merger.ui;

import android.widget.FrameLayout;

import com.selletra.video.merger.Sequence2Activity;

import app.aspect.AspectRatio;
import app.aspect.AspectRatioSelectionListener;
import app.permissions.ViewUtils;

/**
 * Applies the aspect ratio chosen in the merge editor's ratio dialog: the editor keeps it (it goes
 * to the export) and the preview is fitted to it inside the content frame.
 */
public final class BitmapVideoProcessor implements AspectRatioSelectionListener {
    public final Sequence2Activity activity;

    public BitmapVideoProcessor(Sequence2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAspectRatioSelected(AspectRatio ratio) {
        activity.mode = ratio;
        FrameLayout frame = activity.getContainer();
        if (frame.getWidth() > 0 && frame.getHeight() > 0) {
            ViewUtils.fitSize(activity.getPlayerView(), ratio.getRatio(), frame.getWidth(), frame.getHeight(), true);
        }
    }
}
