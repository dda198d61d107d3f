/*
 * When the gesture ends, mirrors the selected sticker horizontally and toggles its flipped flag.
 */
package sticker.touch;

import android.graphics.Matrix;
import android.view.MotionEvent;

import app.sticker.Sticker;

import com.selletra.video.sticker.StickerView;

import handler.TouchHandler;

public final class FlipHandler extends TouchHandler {

	@Override
	public void onEnd(StickerView stickerView, MotionEvent event) {
		// flipX 翻转
		Sticker sticker = stickerView.currentSticker;

		if (sticker != null) {
			Matrix matrix = sticker.matrix;
			stickerView.midPoint.set(sticker.getWidth() * 1f / 2, sticker.getHeight() * 1f / 2);
			// preScale mirrors in the sticker's own coordinates about its center, before its
			// existing transform, so it flips in place; the view's midPoint is overwritten as
			// scratch.
			matrix.preScale(-1, 1, stickerView.midPoint.x, stickerView.midPoint.y);
			sticker.flipped = !sticker.flipped;
			stickerView.invalidate();

		}
	}

	public FlipHandler() {
		super(0);
	}
}
