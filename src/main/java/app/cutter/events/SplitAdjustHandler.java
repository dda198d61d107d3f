/*
 * Nudges the split point of the host activity's SplitView when an adjust control is clicked: mode
 * 0 shifts it by -100 and any other mode by +100. The SplitView is looked up by R.id.split_view in
 * the activity hosting the SplitAdjustView. The step does nothing when there is no host activity
 * or no such view.
 */
package app.cutter.events;

import android.app.Activity;
import android.view.View;

import com.selletra.video.cutter.SplitAdjustView;
import com.selletra.video.cutter.SplitView;
import com.selletra.video.editor.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.permissions.ViewUtils;

public final class SplitAdjustHandler implements Function1 {
    public final int mode;
    public final SplitAdjustView view;

    public SplitAdjustHandler(SplitAdjustView splitAdjustView, int i) {
        this.mode = i;
        this.view = splitAdjustView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        SplitAdjustView splitAdjustView = this.view;
        View view = (View) obj;
        switch (i) {
            case 0:
                // The clicked view is only null-checked. The split view is found from the adjust
                // view captured at construction, not from the click target.
                view.getClass();
                Activity findActivity = ViewUtils.findActivity(splitAdjustView);
                if (findActivity != null) {
                    SplitView splitView = (SplitView) findActivity.findViewById(R.id.split_view);
                    if (splitView != null) {
                        splitView.shiftByTime(-100L);
                    }
                }
                return unit;
            default:
                view.getClass();
                Activity findActivity2 = ViewUtils.findActivity(splitAdjustView);
                if (findActivity2 != null) {
                    SplitView splitView = (SplitView) findActivity2.findViewById(R.id.split_view);
                    if (splitView != null) {
                        splitView.shiftByTime(100L);
                    }
                }
                return unit;
        }
    }
}
