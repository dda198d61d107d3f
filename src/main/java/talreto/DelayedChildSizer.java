/*
 * Acts as a one-shot layout listener that sizes the option buttons of a ResolutionDialog once the
 * host view has a real width. Kind 0 sets every child of the dialog's option group to a third of
 * that width and adds vertical padding. It then posts SelectFirstVisibleOption with the dialog to
 * the main handler. Any other kind only sets the widths of the size group's children.
 */
package talreto;

import android.view.View;
import android.view.ViewGroup;

import app.permissions.MainHandler;
import app.permissions.ViewUtils;

public final class DelayedChildSizer implements View.OnLayoutChangeListener {
    public final int kind;
    public final ResolutionDialog dialog;

    public DelayedChildSizer(ResolutionDialog resolutionDialog, int kind) {
        this.kind = kind;
        this.dialog = resolutionDialog;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        ResolutionDialog resolutionDialog = this.dialog;
        switch (kind) {
            case 0:
                // Removing itself first makes the sizing run once, on the first layout change;
                // layouts triggered by the width changes below do not run it again.
                view.removeOnLayoutChangeListener(this);
                // Integer division: a 900 px host gives 300 px children, a 1000 px host gives 333
                // px.
                int width = view.getWidth() / 3;
                int padding = ViewUtils.dp(4);
                ViewGroup group = resolutionDialog.getOptionGroup();
                for (int index = 0; index < group.getChildCount(); index++) {
                    View childAt = group.getChildAt(index);
                    if (childAt == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        return;
                    }
                    childAt.getLayoutParams().width = width;
                    childAt.setPadding(0, padding, 0, padding);
                }
                // Posted rather than called directly, so the resolution refresh and selection run
                // after this layout callback returns.
                MainHandler.post(SelectFirstVisibleOption.INSTANCE, resolutionDialog);
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                int width2 = view.getWidth() / 3;
                ViewGroup group2 = resolutionDialog.getSizeGroup();
                for (int index2 = 0; index2 < group2.getChildCount(); index2++) {
                    View childAt2 = group2.getChildAt(index2);
                    if (childAt2 == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        return;
                    }
                    childAt2.getLayoutParams().width = width2;
                }
                return;
        }
    }
}
