package app.interaction;

import sticker.touch.StickerTouchListener;

/** What a sticker control icon does while it is dragged (onMove) and when the touch ends (onEnd). */
public interface StickerInteractionListener extends StickerTouchListener {
}
