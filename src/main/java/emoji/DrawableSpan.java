package emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emotion icon in sticker text, drawn in place of its code. alpha (0..255) is applied when the
 * icon is drawn, so the icon fades with the text.
 */
public final class DrawableSpan extends ImageSpan {
    public int alpha = 255;

    public DrawableSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        getDrawable().setAlpha(alpha);
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }
}
