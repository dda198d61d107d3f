/*
 * A popup content view whose PopupCutterBinding is built lazily through a CaseDispatcher and first
 * forced in the constructor. isClockwise picks the buttons: true hides the anticlockwise one,
 * false hides the clockwise one, and null keeps both. Measuring with UNSPECIFIED specs fills the
 * measured width and height with the natural size right after construction.
 */
package app.cutter.events;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import app.result.CaseDispatcher;
import app.volume.MediaUtils;
import databinding.PopupCutterBinding;
import lang.LazyValue;

public final class ViewBindingFrameLayout extends FrameLayout {
    public final LazyValue vbLazy;

    public ViewBindingFrameLayout(Context context, Boolean isClockwise) {
        super(context, null);
        CaseDispatcher inflater = new CaseDispatcher(2, context, this);
        vbLazy = new LazyValue(inflater);
        // getVb() here forces the lazy inflation, so the binding exists before the visibility
        // changes below.
        getVb().content.setBackground(MediaUtils.createRoundedBackground(Color.WHITE, 14.0F));
        if (isClockwise != null && isClockwise) {
            getVb().btnAntiClockwise.setVisibility(GONE);
        }
        if (isClockwise != null && !isClockwise) {
            getVb().btnClockwise.setVisibility(GONE);
        }
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
    }

    public final PopupCutterBinding getVb() {
        return (PopupCutterBinding) vbLazy.getValue();
    }
}
