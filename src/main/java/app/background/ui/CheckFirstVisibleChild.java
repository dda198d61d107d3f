/*
 * Stateless callback, shared through INSTANCE, that refreshes a ResolutionDialog's size hints and
 * then checks the first visible option in its resolution group.
 */
package app.background.ui;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CheckFirstVisibleChild implements Function1 {
    public static final CheckFirstVisibleChild INSTANCE = new CheckFirstVisibleChild();

    public CheckFirstVisibleChild() {
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        ResolutionDialog resolutionDialog = (ResolutionDialog) obj;
        resolutionDialog.refreshSizeHints();
        // After the size hints are refreshed, the first visible resolution option is checked.
        ViewGroup resolutionGroup = resolutionDialog.getResolutionGroup();
        View view = null;
        int i = 0;
        // A hidden child resets view to null, so only a visible child survives the loop; if none
        // is visible, nothing is checked.
        while (i < resolutionGroup.getChildCount()) {
            view = resolutionGroup.getChildAt(i);
            // A null child ends the call early, returning null instead of Unit and checking
            // nothing.
            if (view == null) {
                com.applovin.impl.sdk.ad.g_2.x();
                return null;
            } else if (view.getVisibility() == View.VISIBLE) {
                break;
            } else {
                view = null;
                i++;
            }
        }
        if (view != null) {
            resolutionDialog.getResolutionGroup().check(view.getId());
        }
        return Unit.INSTANCE;
    }
}
