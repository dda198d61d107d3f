/*
 * Works only with CutterEndpointView's static blankBitmap and emptyRect, and overwrites emptyRect
 * as scratch space on every call.
 */
package app.cutter.events;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.selletra.video.cutter.CutterEndpointView;

public final class EndpointBitmapUtil {

    // Draws the endpoint bitmap at its own size, centered on the given rect
    public static final void drawEndpointBitmap(Canvas canvas, RectF rectArray) {
        RectF emptyRect = CutterEndpointView.emptyRect;
        emptyRect.setEmpty();
        // The rect starts as a zero-size point at the centre. The negative insets grow it by half
        // the bitmap on each side, so a 40×20 bitmap centred at (100, 50) fills (80, 40) to (120,
        // 60).
        emptyRect.offsetTo(rectArray.centerX(), rectArray.centerY());
        Bitmap blankBitmap = CutterEndpointView.blankBitmap;
        emptyRect.inset(-blankBitmap.getWidth() / 2.0F, -blankBitmap.getHeight() / 2.0F);
        canvas.drawBitmap(blankBitmap, null, emptyRect, null);
    }
}
