/*
 * Defers one of two o0_2.a overloads, passing the stored owner, timestamp, flag and Jb extra. The
 * callback field is typed as KeyEvent.Callback so that it can hold either a View or an Activity,
 * and kind picks which of the two it is cast to.
 */
package app.dispatch;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.Jb;
import com.inmobi.media.o0_2;

public final class KeyEventRunnable implements Runnable {
    public final int kind;
    public final o0_2 owner;
    public final KeyEvent.Callback callback;
    public final long timestamp;
    public final boolean flag;
    public final Jb extra;

    public KeyEventRunnable(o0_2 owner, KeyEvent.Callback callback, long timestamp, boolean flag, Jb extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.timestamp = timestamp;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // With kind 0 the callback must be a View, and with any other kind it must be an
                // Activity. A callback of the other type throws ClassCastException at run time,
                // not at construction.
                View v = (View) callback;
                o0_2.a(owner, v, timestamp, flag, extra);
                break;
            }
            default: {
                Activity activity = (Activity) callback;
                o0_2.a(owner, activity, timestamp, flag, extra);
                break;
            }
        }
    }
}
