package common.util.ext;

import app.permissions.ViewUtils;

/** common.util.ext.DimenUtils: the members BottomBubbleView calls, joined to app.permissions.ViewUtils. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPxInt(int dp) {
        return ViewUtils.dpToPxInt(dp);
    }

    public static float dpToPx(float dp) {
        return ViewUtils.dpToPx(dp);
    }
}
