/*
 * Defers one of four static m6 methods on a single stored target. A kind of 0 calls e, 1 calls b,
 * 2 calls c, and any other value, negative ones included, calls d.
 */
package app.dispatch;

import com.inmobi.media.m6;

public final class MediaOpRunnable implements Runnable {
    public final int kind;
    public final m6 target;

    public MediaOpRunnable(m6 param, int kind) {
        this.kind = kind;
        target = param;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                m6.e(target);
                return;
            case 1:
                m6.b(target);
                return;
            case 2:
                m6.c(target);
                return;
            default:
                m6.d(target);
                return;
        }
    }
}
