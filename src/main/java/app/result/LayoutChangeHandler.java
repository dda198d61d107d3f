/*
 * One-shot layout listener that sizes the dialog's radio buttons once their group has a real
 * width. It removes itself first so later layouts never resize again. It then gives each child a
 * third of the laid-out view's width. Index 0 handles the resolution group, adding 4 dp of
 * vertical padding and posting a size-label refresh, and any other index handles the quality
 * group.
 */
package app.result;

import android.view.View;
import android.view.ViewGroup;

import app.permissions.MainHandler;
import app.permissions.ViewUtils;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final FileNameDialog dialog;
    public final int index;

    public LayoutChangeHandler(FileNameDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself before any work means a relayout caused by the width changes cannot run
        // this again.
        view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) this);
        // Integer division drops the remainder: a 901 px group gives 300 px per child.
        int childWidth = view.getWidth() / 3;

        if (index == 0) {
            int dp4 = ViewUtils.dpToPxRounded(4);
            ViewGroup group = dialog.resolutionGroup();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child == null) {
                    com.applovin.impl.sdk.ad.g_2.x();
                    return;
                }
                child.getLayoutParams().width = childWidth;
                child.setPadding(0, dp4, 0, dp4);
            }
            // Labels depend on the new widths and visibility, so they are refreshed only after the
            // loop.
            MainHandler.postCoroutine(DialogRefresher.INSTANCE, dialog);
        } else {
            ViewGroup group = dialog.qualityGroup();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child == null) {
                    com.applovin.impl.sdk.ad.g_2.x();
                    return;
                }
                child.getLayoutParams().width = childWidth;
            }
        }
    }
}
