/*
 * Touch listener that hands each event and its view, along with a captured Y3, to one of four
 * static Y3 methods, and returns that method's result as the consumed flag.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Y3;

public final class MediaTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Y3 target;

    public MediaTouchListener(Y3 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The mapping does not follow letter order: 0 goes to a, 1 to d, 2 to b, and anything
        // else, including 3, goes to c.
        switch (kind) {
            case 0:
                return Y3.a(target, v, event);
            case 1:
                return Y3.d(target, v, event);
            case 2:
                return Y3.b(target, v, event);
            default:
                return Y3.c(target, v, event);
        }
    }
}
