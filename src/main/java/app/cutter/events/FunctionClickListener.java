/*
 * Forwards a click to TimelineCallback.invoke with the clicked view. Mode 0 and every other mode
 * run the same call, so mode does not change the result.
 */
package app.cutter.events;

import android.view.View;

import app.videocut.TimelineCallback;

public final class FunctionClickListener implements View.OnClickListener {
    public final int mode;
    public final TimelineCallback callback;

    public FunctionClickListener(TimelineCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    callback.invoke(v);
                    return;
                }
            default:
                {
                    callback.invoke(v);
                    return;
                }
        }
    }
}
