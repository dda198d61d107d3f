/*
 * Refreshes a ResolutionDialog's resolutions and checks the first child of its resolution group
 * whose visibility is 0 (View.VISIBLE). If no child is visible, nothing is checked.
 * DelayedChildSizer posts this after sizing the option buttons.
 */
package talreto;

import android.view.View;
import android.view.ViewGroup;

public final class SelectFirstVisibleOption implements kotlin.jvm.functions.Function1 {

    public static final SelectFirstVisibleOption INSTANCE = new SelectFirstVisibleOption();

    @Override
    public final Object invoke(Object obj) {
        ResolutionDialog resolutionDialog = (ResolutionDialog) obj;
        // Refreshing comes before the scan so that visibility reflects the current choices.
        resolutionDialog.refreshResolutions();
        ViewGroup group = resolutionDialog.getResolutionGroup();
        View view = null;
        int index = 0;
        while (true) {
            if (index >= group.getChildCount()) {
                break;
            }
            int next = index + 1;
            View childAt = group.getChildAt(index);
            if (childAt == null) {
                com.applovin.impl.sdk.ad.g_2.x();
                return null;
            }
            // Scan stops at the first visible child; with children hidden, visible, visible, the
            // second one is checked.
            if (childAt.getVisibility() == 0) {
                view = childAt;
                break;
            }
            index = next;
        }
        if (view != null) {
            resolutionDialog.getResolutionGroup().check(view.getId());
        }
        return kotlin.Unit.INSTANCE;
    }
}
