/*
 * Drawable sticker with a fixed layer index that forwards move and end touch events to an optional
 * StickerInteractionListener. When no listener is set, the events are dropped.
 */
package app.sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.selletra.video.sticker.StickerView;

import app.interaction.StickerInteractionListener;
import sticker.touch.StickerTouchListener;

public final class TouchableSticker extends DrawableSticker implements StickerTouchListener {
    public final int layer;
    public final float minSize = 30.0F;
    public StickerInteractionListener listener;
    public WatermarkBackHandler handler;
    public float lastX;
    public float lastY;

    public TouchableSticker(Drawable drawable, int layer) {
        super(drawable);
        this.layer = layer;
    }

    @Override
    public final void onMove(StickerView view, MotionEvent event) {
        if (listener != null) listener.onMove(view, event);
    }

    @Override
    public final void onEnd(StickerView view, MotionEvent event) {
        if (listener != null) listener.onEnd(view, event);
    }
}
