/*
 * Shows a popup once its anchor view has been laid out, removing itself so it fires only once.
 * Mode 0 shows an arrow tooltip with the output hint, half the screen wide. Any other mode shows a
 * full-width 36dp banner with the preview-video text that slides down into place below the anchor.
 * SwitchAction registers mode 0 on the toolbar's documents icon when that view is not yet laid
 * out. In debug builds a failure to show the popup is rethrown; otherwise it is swallowed.
 */
package app.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selletra.video.editor.R;

import java.util.Objects;

import app.aspect.ViewLayoutListener;
import dispatch.ColorUtils;
import app.compat.ResourceUtils;
import core.AppContext;
import app.permissions.ViewUtils;
import ui.ArrowTooltipView;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final View anchor;
    /**
     * Picks the popup: 0 for the tooltip, anything else for the banner.
     */
    public final int mode;

    public LayoutChangeHandler(int i, View view) {
        this.mode = i;
        this.anchor = view;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        View view2 = this.anchor;
        switch (this.mode) {
            case 0:
                // Removed first, so later layout passes of the same view do not build another
                // popup.
                view.removeOnLayoutChangeListener(this);
                ArrowTooltipView arrowTooltipView = new ArrowTooltipView((Context) Objects.requireNonNull(view2.getContext()), view2);
                arrowTooltipView.setText(ResourceUtils.formatString(R.string.hint_output));
                arrowTooltipView.setTextColor(ResourceUtils.getColor(R.color.colorPrimaryDark));
                arrowTooltipView.setTextSize(14.0f);
                PopupWindow popupWindow = new PopupWindow((View) arrowTooltipView, ViewUtils.getScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setAnimationStyle(android.R.style.Animation);
                try {
                    // Lifted 12dp as in the non-deferred path.
                    popupWindow.showAsDropDown(view2, 0, -ViewUtils.dpToPxRounded(12), Gravity.BOTTOM | Gravity.START);
                    return;
                } catch (Exception e) {
                    // Only debug builds surface the error; otherwise the tooltip is silently
                    // skipped.
                    if (AppContext.isDebug()) {
                        throw e;
                    }
                    return;
                }
            default:
                view.removeOnLayoutChangeListener(this);
                int dpToPxRounded = ViewUtils.dpToPxRounded(36);
                TextView textView = new TextView(view2.getContext());
                textView.setText(ResourceUtils.formatString(R.string.preview_video));
                textView.setTextColor(ResourceUtils.getColor(R.color.colorPrimaryDark));
                textView.setBackgroundColor(ColorUtils.withAlpha(ResourceUtils.getColor(R.color.colorAccent), 220));
                textView.setTextSize(14.0f);
                textView.setGravity(Gravity.CENTER);
                // Starts 36dp up, its own full height, so it can slide down into place.
                textView.setTranslationY(-dpToPxRounded);
                // A TextView created just above has not been laid out yet, so the slide-in
                // normally goes to a ViewLayoutListener with mode 8. The direct 400ms decelerating
                // animation runs only for a view that is already laid out.
                if (!textView.isLaidOut() || textView.isLayoutRequested()) {
                    textView.addOnLayoutChangeListener(new ViewLayoutListener(textView, 8));
                } else {
                    textView.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator()).setDuration(400L).start();
                }
                // Full screen width, fixed 36dp high, shown below the anchor.
                PopupWindow popupWindow2 = new PopupWindow((View) textView, ViewUtils.getScreenWidth(), dpToPxRounded);
                popupWindow2.setOutsideTouchable(true);
                popupWindow2.setAnimationStyle(android.R.style.Animation);
                try {
                    popupWindow2.showAsDropDown(view2, 0, 0, Gravity.BOTTOM);
                    return;
                } catch (Exception e2) {
                    // As with the tooltip, only debug builds see the failure.
                    if (AppContext.isDebug()) {
                        throw e2;
                    }
                    return;
                }
        }
    }
}
