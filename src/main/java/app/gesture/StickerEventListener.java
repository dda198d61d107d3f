package app.gesture;

import android.view.MotionEvent;

import com.selletra.video.sticker.StickerView;

import app.interaction.StickerInteractionListener;

/**
 * A sticker icon that acts once, when the touch on it ends (delete, edit): onEvent runs then;
 * moves are ignored.
 */
public abstract class StickerEventListener implements StickerInteractionListener {
    public final int kind;

    public StickerEventListener(int kind) {
        this.kind = kind;
    }

    public abstract void onEvent(StickerView stickerView, MotionEvent event);

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onEnd(StickerView stickerView, MotionEvent event) {
        onEvent(stickerView, event);
    }
}
