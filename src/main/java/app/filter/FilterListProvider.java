/*
 * Lazy helpers for a FilterListView: kind 0 returns the list's parent as a ViewGroup, and any
 * other kind builds a FilterIntensityListener bound to the list.
 */
package app.filter;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.selletra.video.filter.FilterListView;

import kotlin.jvm.functions.Function0;

public final class FilterListProvider implements Function0 {
    public final int kind;
    public final FilterListView listView;

    public FilterListProvider(FilterListView filterListView, int i) {
        this.kind = i;
        this.listView = filterListView;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewParent parent = this.listView.getParent();
                // Throws NullPointerException if the list has no parent, and the cast throws if
                // the parent is not a ViewGroup.
                parent.getClass();
                return (ViewGroup) parent;
            default:
                // Every call creates a new listener instance.
                return new FilterIntensityListener(this.listView);
        }
    }
}
