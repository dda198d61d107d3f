package lib.util.ext;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import core.AppContext;

/** Resources read through the application context. */
public final class ResExt {
    private ResExt() {
    }

    /** The drawable with this id; throws if it is missing. */
    public static Drawable drawableOf(int res) {
        Drawable drawable = AppCompatResources.getDrawable(AppContext.context(), res);
        if (drawable == null) {
            throw new IllegalArgumentException("drawable " + res);
        }
        return drawable;
    }
}
