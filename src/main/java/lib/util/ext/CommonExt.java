package lib.util.ext;

import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;

import core.AppContext;

/** Small view helpers: dp conversion for the app's display, debug logging, moving rects. */
public final class CommonExt {
    private CommonExt() {
    }

    /** dp in whole pixels, rounded. */
    public static int dpToPx(int dp) {
        return Math.round(dpToPxF(dp));
    }

    public static float dpToPxF(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppContext.context().getResources().getDisplayMetrics());
    }

    /** Debug log, only in debug builds. */
    public static void log(String tag, String message) {
        if (AppContext.isDebug()) {
            Log.d(tag, message);
        }
    }

    /** Moves rect, keeping its size, so that it is centred on (x, y). */
    public static void moveTo(Rect rect, float x, float y) {
        int width = rect.width();
        int height = rect.height();
        int left = Math.round(x - width / 2f);
        int top = Math.round(y - height / 2f);
        rect.set(left, top, left + width, top + height);
    }
}
