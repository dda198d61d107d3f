package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Base of the app's small painted drawables: one anti-aliased paint (flags are extra Paint flags)
 * that alpha and colour filter go to, and a redraw whenever the drawable's state changes.
 */
public abstract class BaseDrawable extends Drawable {
    public final Object paint;

    public BaseDrawable(int flags) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | flags);
    }

    @Override
    public void setAlpha(int alpha) {
        ((Paint) paint).setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ((Paint) paint).setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        invalidateSelf();
        return true;
    }
}
