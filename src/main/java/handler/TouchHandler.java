package handler;

import android.view.MotionEvent;

import com.selletra.video.sticker.StickerView;

import app.interaction.StickerInteractionListener;

/**
 * Base of the sticker icons' gesture handlers (scale and rotate, flip); both callbacks do nothing
 * unless overridden. kind is kept for the subclasses.
 */
public abstract class TouchHandler implements StickerInteractionListener {
    public final int kind;

    public TouchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onEnd(StickerView stickerView, MotionEvent event) {
    }
}
