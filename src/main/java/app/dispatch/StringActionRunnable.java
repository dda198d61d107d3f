/*
 * Defers a call that passes a v6 and one string to a static v6 overload picked by kind.
 */
package app.dispatch;

import com.inmobi.media.v6;

public final class StringActionRunnable implements Runnable {

    public final int kind;
    public final v6 target;
    public final String value;

    public StringActionRunnable(v6 target, String value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind 0 runs v6.a, kind 1 runs v6.b and any other value runs v6.c; these are the
        // two-argument overloads, separate from the one- and three-argument ones the other v6
        // runnables call.
        switch (kind) {
            case 0: {
                v6.a(target, value);
                return;
            }
            case 1: {
                v6.b(target, value);
                return;
            }
            default: {
                v6.c(target, value);
                return;
            }
        }
    }
}
