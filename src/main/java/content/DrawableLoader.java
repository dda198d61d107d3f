package content;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Drawables by resource id for a context (vector drawables included). */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    /** The drawable, or null if there is none with this id. */
    public static Drawable getDrawable(Context context, int res) {
        return AppCompatResources.getDrawable(context, res);
    }

    public static Drawable loadDrawable(Context context, int res) {
        return getDrawable(context, res);
    }
}
