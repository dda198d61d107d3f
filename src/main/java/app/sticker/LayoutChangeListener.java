package app.sticker;

import android.view.View;
import android.view.ViewGroup;

import com.selletra.video.background.BackgroundActivity;

import app.aspect.AspectRatio;
import app.merger.ui.ExportQualityDialog;
import ui.binding.ExportDialogBinding;

/**
 * One-shot layout listeners for work that needs a laid-out view, by kind. Kind 1 (export quality
 * dialog): each resolution button of the bottom group gets a third of the group's width and 4dp
 * vertical padding, then the bitrate labels are refreshed. Kind 3 (background screen): the chosen
 * aspect ratio is applied again, now that the preview has its size.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object value;
    public final Object owner;

    public LayoutChangeListener(int kind, Object value, Object owner) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // removed first: the work below changes the layout and would call this again
        view.removeOnLayoutChangeListener(this);
        switch (kind) {
            case 1: {
                ExportDialogBinding binding = (ExportDialogBinding) value;
                ViewGroup group = binding.resolutionGroup;
                int width = view.getWidth() / 3;
                int padding = Math.round(4 * view.getResources().getDisplayMetrics().density);
                for (int index = 0; index < group.getChildCount(); index++) {
                    View child = group.getChildAt(index);
                    child.getLayoutParams().width = width;
                    child.setPadding(0, padding, 0, padding);
                }
                ((ExportQualityDialog) owner).refreshBitrateLabels();
                return;
            }
            case 3:
            default:
                ((BackgroundActivity) owner).onAspectRatioSelected((AspectRatio) value);
        }
    }
}
