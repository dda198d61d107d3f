/*
 * Defers one of three static ec_2 calls on a captured ec_2 instance, chosen by kind.
 */
package app.dispatch;

import com.inmobi.media.ec_2;

public final class EcTaskRunnable implements Runnable {

    public final int kind;
    public final ec_2 target;

    public EcTaskRunnable(ec_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 calls ec_2.b and kind 1 calls ec_2.c; any other value, for example 2 or -1, calls
        // ec_2.a.
        switch (kind) {
            case 0: {
                ec_2.b(target);
                return;
            }
            case 1: {
                ec_2.c(target);
                return;
            }
            default: {
                ec_2.a(target);
                return;
            }
        }
    }
}
