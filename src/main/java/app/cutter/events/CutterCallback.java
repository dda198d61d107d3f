/*
 * Zero-argument callback over a CutterView whose behaviour depends on kind: kind 0 yields the
 * loaded clip's duration as a Long, or null when no media is set; any other kind re-shows the
 * endpoint tip for the current range.
 */
package app.cutter.events;

import com.selletra.video.cutter.CutterView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.picker.ClipInfo;

public final class CutterCallback implements Function0 {

    public final int kind;
    public final CutterView cutterView;

    public CutterCallback(CutterView cutterView, int kind) {
        this.kind = kind;
        this.cutterView = cutterView;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ClipInfo media = cutterView.getMedia();
                return media != null ? Long.valueOf(media.duration) : null;
            }
            default: {
                // The tip is shown only while the view is active and has a range; Unit is returned
                // either way.
                if (cutterView.getActive()) {
                    RangeSelector range = cutterView.getRange();
                    if (range != null) cutterView.showEndpointTip(range);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
