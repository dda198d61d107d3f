/*
 * Shows a strip of aspect-ratio choices over the host activity. onCreate builds a frame in the
 * primary colour and gives it a fixed height. It fills the frame with an AspectRatioListView built
 * from the shared AspectRatio.ratios list, with the current selection marked, and overlays a
 * corner arrow. Picking a ratio goes straight to the listener passed in. The dialog keeps no state
 * beyond its three constructor values.
 */
package app.merger.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.aspect.AspectRatio;
import app.aspect.AspectRatioSelectionListener;
import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.volume.MediaUtils;
import com.selletra.video.crop.AspectRatioListView;
import com.selletra.video.editor.R;
import app.dialog.BaseDialog;

import java.util.ArrayList;

public final class AspectRatioDialog extends BaseDialog {
    public final BaseMediaActivity hostActivity;

    /**
     * Passed to setupItems as the current selection. SequenceViewProvider supplies the activity's
     * currentIndex here.
     */
    public final int selectedRatio;

    public final AspectRatioSelectionListener onRatioSelected;

    public AspectRatioDialog(BaseMediaActivity hostActivity, int selectedRatio,
                             AspectRatioSelectionListener onRatioSelected) {
        super(hostActivity);
        this.hostActivity = hostActivity;
        this.selectedRatio = selectedRatio;
        this.onRatioSelected = onRatioSelected;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Context context = this.hostActivity;
        if (window != null) {
            // The navigation bar takes the panel colour so the strip blends into it.
            window.setNavigationBarColor(context.getColor(R.color.colorPrimary));
        }

        FrameLayout layout = new FrameLayout(context);
        setContentView(layout);
        layout.setBackgroundColor(context.getColor(R.color.colorPrimary));
        // The frame only has layout params once setContentView has attached it to the window, so
        // this must stay after that call. The cast to FrameLayout.LayoutParams further down relies
        // on the window's content parent being a FrameLayout.
        layout.getLayoutParams().height = ViewUtils.dpToPxRounded(160);

        AspectRatioListView listView = new AspectRatioListView(context, null);
        ArrayList ratios = AspectRatio.ratios;
        listView.setupItems(this.selectedRatio, ratios, false, this.onRatioSelected);
        layout.addView(listView);

        // Centers the content vertically inside the dialog's own frame
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_VERTICAL;

        ImageView arrowView = MediaUtils.createArrowView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // This pins the arrow to the top-left corner in LTR layouts.
        params.gravity = Gravity.TOP | Gravity.START;
        int m = ViewUtils.dpToPxRounded(8);
        params.setMargins(m, m, m, m);
        layout.addView(arrowView, params);

        Window finalWindow = getWindow();
        if (finalWindow != null) {
            // A dim amount of zero leaves the activity behind the dialog undimmed.
            finalWindow.setDimAmount(0.0F);
        }
    }

}
