/*
 * Calls one of three static we_2 methods on a captured we_2: kind 0 calls c, kind 1 calls a, and
 * any other value calls b.
 */
package app.dispatch;

import com.inmobi.media.we_2;

public final class WeTaskRunnable implements Runnable {

    public final int kind;
    public final we_2 target;

    public WeTaskRunnable(we_2 wir, int kind) {
        this.kind = kind;
        this.target = wir;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                we_2.c(target);
                return;
            case 1:
                we_2.a(target);
                return;
            default:
                we_2.b(target);
        }
    }
}
