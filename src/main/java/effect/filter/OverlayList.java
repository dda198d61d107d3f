/*
 * Draws every text overlay that is active at timestamp onto a canvas. Each overlay is laid out
 * against the inherited frame's width and height, and overlays whose layout comes back null are
 * skipped.
 */
package effect.filter;

import android.graphics.Canvas;

import app.merger.ui.OverlayText;

import java.util.List;

import app.merger.ui.SequenceTextOverlay;
import app.merger.ui.SequenceTextOverlayLayout;

public final class OverlayList extends ItemActionCallback {
    /**
     * Set by the caller before each onDraw; it alone decides which overlays are active.
     */
    public long timestamp;
    public final List<SequenceTextOverlay> overlays;

    public OverlayList(List<SequenceTextOverlay> overlays) {
        this.overlays = overlays;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (SequenceTextOverlay overlay : overlays) {
            if (!overlay.isActiveAt(timestamp)) {
                continue;
            }
            SequenceTextOverlayLayout layout = OverlayText.measureOverlay(overlay, frame.getWidth(), frame.getHeight());
            if (layout != null) {
                OverlayText.drawOverlay(canvas, layout);
            }
        }
    }
}
