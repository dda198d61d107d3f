/*
 * Two callbacks, each given the sticker view and the current motion event.
 */
package sticker.touch;

import android.view.MotionEvent;

import com.selletra.video.sticker.StickerView;

public interface StickerTouchListener {

	void onMove(StickerView stickerView, MotionEvent event);


	void onEnd(StickerView stickerView, MotionEvent event);

}
