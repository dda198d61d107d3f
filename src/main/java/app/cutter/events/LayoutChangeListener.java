/*
 * A one-shot listener that, after the view's next layout, sets each option item to a third of that
 * view's width. Mode 0 handles the primary options and adds 4 dp of top and bottom padding. It
 * then hands DialogInvoker and the owner to MainHandler.postCoroutine; DialogInvoker is what calls
 * onOptionsLaidOut. Any other mode only sets the widths of the secondary options.
 */
package app.cutter.events;

import android.view.View;
import android.view.ViewGroup;

import app.permissions.MainHandler;
import app.permissions.ViewUtils;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Muxer owner;

    public LayoutChangeListener(Muxer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View v, int lp, int t, int rp, int b, int lq, int tq, int rq, int bq) {
        switch (mode) {
            case 0:
                {
                    // Removed first, so later layouts, including any caused by these width
                    // changes, do not run this again.
                    v.removeOnLayoutChangeListener(this);
                    // Integer division: a 1000 px view gives 333 px items and leaves 1 px over.
                    int itemWidth = v.getWidth() / 3;
                    int itemPadding = ViewUtils.dpToPxRounded(4);
                    Muxer owner = this.owner;
                    ViewGroup group = owner.getPrimaryOptions();
                    for (int index = 0; index < group.getChildCount(); index++) {
                        View actionItem = group.getChildAt(index);
                        // A null child ends the work early. Mode 0 returns before postCoroutine,
                        // so onOptionsLaidOut is not reached through this path.
                        if (actionItem == null) {
                            com.applovin.impl.sdk.ad.g_2.x();
                            return;
                        }
                        actionItem.getLayoutParams().width = itemWidth;
                        actionItem.setPadding(0, itemPadding, 0, itemPadding);
                    }
                    MainHandler.postCoroutine(DialogInvoker.INSTANCE, owner);
                    return;
                }
            default:
                {
                    v.removeOnLayoutChangeListener(this);
                    int itemWidth = v.getWidth() / 3;
                    ViewGroup group = this.owner.getSecondaryOptions();
                    for (int index = 0; index < group.getChildCount(); index++) {
                        View actionItem = group.getChildAt(index);
                        // In this mode a null child only stops the loop.
                        if (actionItem == null) {
                            com.applovin.impl.sdk.ad.g_2.x();
                            break;
                        }
                        actionItem.getLayoutParams().width = itemWidth;
                    }
                    return;
                }
        }
    }
}
