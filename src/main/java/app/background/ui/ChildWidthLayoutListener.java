/*
 * One-shot layout listener that sets a ResolutionDialog's option widths to a third of the laid-out
 * view's width. Index 0 applies this to the resolution group's children and adds 4 dp of vertical
 * padding. It then posts CheckFirstVisibleChild with the dialog through MainHandler.postCoroutine
 * so that an option gets checked. Any other index only resizes the quality group's children.
 */
package app.background.ui;

import android.view.View;
import android.view.ViewGroup;

import app.permissions.MainHandler;
import app.permissions.ViewUtils;

public final class ChildWidthLayoutListener implements View.OnLayoutChangeListener {
    public final ResolutionDialog owner;
    public final int index;

    public ChildWidthLayoutListener(ResolutionDialog resolutionDialog, int i) {
        this.index = i;
        this.owner = resolutionDialog;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int width;
        ResolutionDialog resolutionDialog;
        int i9;
        View childAt;
        ViewGroup layoutParams;
        // Removing itself first makes it run once, so the size changes it makes cannot trigger it
        // again on a later layout.
        view.removeOnLayoutChangeListener(this);
        // Each child takes a third of the group's width
        i8 = view.getWidth() / 3;
        // Integer division drops the remainder: a 1000 px view gives 333 px per child, leaving 1
        // px unused.
        switch (this.index) {
            case 0:
                // 4 dp converted to pixels with rounding, applied as top and bottom padding on
                // each resolution option.
                width = ViewUtils.dpToPxRounded(4);
                resolutionDialog = this.owner;
                layoutParams = resolutionDialog.getResolutionGroup();
                i = 0;
                while (i < layoutParams.getChildCount()) {
                    i9 = i + 1;
                    childAt = layoutParams.getChildAt(i);
                    // A null child returns at once, before CheckFirstVisibleChild is posted.
                    if (childAt == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        return;
                    } else {
                        childAt.getLayoutParams().width = i8;
                        childAt.setPadding(0, width, 0, width);
                        i = i9;
                    }
                }
                // The dialog is passed as the argument that CheckFirstVisibleChild casts and works
                // on.
                MainHandler.postCoroutine(CheckFirstVisibleChild.INSTANCE, resolutionDialog);
                return;
            default:
                ViewGroup layoutParams2;
                layoutParams2 = this.owner.getQualityGroup();
                i = 0;
                while (i < layoutParams2.getChildCount()) {
                    i9 = i + 1;
                    ViewGroup viewGroup = layoutParams2;
                    childAt = viewGroup.getChildAt(i);
                    // Here a null child only breaks the loop, and the method then returns just as
                    // it does after the last child.
                    if (childAt == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        break;
                    } else {
                        childAt.getLayoutParams().width = i8;
                        i = i9;
                        layoutParams2 = viewGroup;
                    }
                }
                return;
        }
    }
}
