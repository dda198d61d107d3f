package library.common.util;

import androidx.appcompat.widget.Toolbar;

import app.permissions.ViewUtils;
import app.volume.MediaUtilsKt;

/** library.common.util.Utils: the members MainActivity2, MergerActivity and SafeMeasureListener call, joined to the repo's own helpers. */
public final class Utils {
    private Utils() {
    }

    public static void setupToolbar(Toolbar toolbar) {
        MediaUtilsKt.applyToolbarWindow(toolbar);
    }

    public static int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp);
    }

    /** A debug log line, as the app's other logs (debug builds only). */
    public static void log(String tag, String msg) {
        ViewUtils.logDebug(tag, msg);
    }

    /** Lets target follow the owner's lifecycle, when it observes one. */
    public static void bindLifecycle(Object target, androidx.lifecycle.LifecycleOwner owner) {
        if (target instanceof androidx.lifecycle.LifecycleObserver) {
            owner.getLifecycle().addObserver((androidx.lifecycle.LifecycleObserver) target);
        }
    }

    /** The size turned a quarter: width and height exchanged. */
    public static android.util.Size swap(android.util.Size size) {
        return new android.util.Size(size.getHeight(), size.getWidth());
    }
}
