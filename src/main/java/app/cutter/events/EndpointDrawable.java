/*
 * Paints the whole face of a CutterEndpointView, one layer over the next. The background is
 * stretched to the view's size, falling back to the shared solidDrawable when the view has none.
 * Then come the start bitmap mirrored across its own centre, the time label centred in white, and
 * last the end bitmap unmirrored.
 */
package app.cutter.events;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import app.permissions.ViewUtils;
import com.selletra.video.cutter.CutterEndpointView;

public final class EndpointDrawable extends ShapeDrawable {
    public final CutterEndpointView endpoint;

    public EndpointDrawable(CutterEndpointView endpoint) {
        super();
        this.endpoint = endpoint;
        // The shape's own paint is reused for the label, and the text size is set again on each
        // draw.
        Paint paint = getPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
    }

    @Override
    public final void draw(Canvas canvas) {
        CutterEndpointView endpoint = this.endpoint;
        Drawable background = endpoint.backgroundDrawable;
        if (background == null) {
            background = CutterEndpointView.solidDrawable;
        }
        background.setBounds(0, 0, endpoint.getWidth(), endpoint.getHeight());
        background.draw(canvas);

        // draw start bitmap
        canvas.save();
        RectF startRect = endpoint.startRect;
        // Flipping about the start rect's centre turns the same bitmap to face the other way. save
        // and restore keep that flip off the layers drawn after it.
        canvas.scale(-1.0F, 1.0F, startRect.centerX(), startRect.centerY());
        EndpointBitmapUtil.drawEndpointBitmap(canvas, startRect);
        canvas.restore();

        Paint paint = getPaint();
        String text = endpoint.timeText;
        if (text != null) {
            paint.setTextSize(ViewUtils.spToPx(12.0F));
            float textWidth = paint.measureText(text);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The baseline y of (height − top − bottom) / 2 centres the glyph box because top is
            // negative; height 40, top −11 and bottom 3 give y = 24.
            canvas.drawText(text, (endpoint.getWidth() - textWidth) / 2.0F,
                    (endpoint.getHeight() - fontMetrics.top - fontMetrics.bottom) / 2.0F, paint);
        }

        // draw end bitmap
        EndpointBitmapUtil.drawEndpointBitmap(canvas, endpoint.endRect);
    }

    @Override
    public final boolean isAutoMirrored() {
        // Marked auto-mirrored, so the platform may flip this drawable in right-to-left layouts.
        return true;
    }
}
