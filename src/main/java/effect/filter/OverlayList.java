package effect.filter;

import android.graphics.Canvas;

import com.google.android.gms.internal.play_billing.n1_2;

import java.util.List;

import app.merger.ui.SequenceTextOverlay;
import app.merger.ui.SequenceTextOverlayLayout;

/**
 * Draws each overlay active at timestamp, laid out against the frame size, and skips overlays
 * whose layout is null.
 */
public final class OverlayList extends ItemActionCallback {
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
            SequenceTextOverlayLayout layout = n1_2.v(overlay, frame.getWidth(), frame.getHeight());
            if (layout != null) {
                n1_2.p(canvas, layout);
            }
        }
    }
}
