package library.common.util;

import androidx.appcompat.widget.Toolbar;

import app.permissions.ViewUtils;
import app.volume.MediaUtilsKt;

/** library.common.util.Utils: the members MainActivity2 calls, joined to the repo's own helpers. */
public final class Utils {
    private Utils() {
    }

    public static void setupToolbar(Toolbar toolbar) {
        MediaUtilsKt.applyToolbarWindow(toolbar);
    }

    public static int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp);
    }
}
