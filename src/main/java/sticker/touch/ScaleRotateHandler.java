/*
 * Scales and rotates the selected sticker about the view's midPoint as the touch moves, relative
 * to the view's startMatrix, startDistance and startRotation.
 */
package sticker.touch;

import android.graphics.Matrix;
import android.view.MotionEvent;

import app.sticker.Sticker;

import com.selletra.video.sticker.StickerView;

import handler.TouchHandler;

public final class ScaleRotateHandler extends TouchHandler {


    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.currentSticker;
        Matrix m = stickerView.moveMatrix;
        if (sticker != null) {
            float newDistance = (float) Math.hypot(stickerView.midPoint.x - event.getX(), stickerView.midPoint.y - event.getY());
            float newRotation = StickerView.calculateRotation(stickerView.midPoint.x, stickerView.midPoint.y, event.getX(), event.getY());
            // Restarting from startMatrix on each move makes every event's transform absolute
            // rather than piling onto the previous one.
            m.set(stickerView.startMatrix);
            // Scale is the touch's distance to midPoint over startDistance, so 150 / 100 gives
            // 1.5. Rotation is the angle change, so 75 - 30 gives 45 degrees.
            float scaleFactor = newDistance / stickerView.startDistance;
            m.postScale(scaleFactor, scaleFactor, stickerView.midPoint.x, stickerView.midPoint.y);
            float rotation = newRotation - stickerView.startRotation;
            m.postRotate(rotation, stickerView.midPoint.x, stickerView.midPoint.y);
            sticker.matrix.set(m);
        }
    }

    @Override
    public void onEnd(StickerView stickerView, MotionEvent event) {
        stickerView.getOnStickerOperationListener();
    }

    public ScaleRotateHandler() {
        super(0);
    }
}
