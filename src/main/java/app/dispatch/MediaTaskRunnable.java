/*
 * Runs one of three single-argument static v6 methods on a captured v6, selected by kind: 0 runs
 * v6.a, 1 runs v6.b, and any other value runs v6.c.
 */
package app.dispatch;

import com.inmobi.media.v6;

public final class MediaTaskRunnable implements Runnable {

    public final int kind;
    public final v6 target;

    public MediaTaskRunnable(v6 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                v6.a(target);
                return;
            case 1:
                v6.b(target);
                return;
            default:
                v6.c(target);
                return;
        }
    }
}
