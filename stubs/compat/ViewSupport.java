// Stand-in for androidx.core.view.ViewCompat's shrunk static part (renamed by the shrinker); only
// the members the app reads. viewMap stands for ViewCompat's internal per-view animator map.
package compat;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewSupport() {
    }
}
