/*
 * The mode selects where the Function1 and ub_2 pair are passed: ob_2.a for 0, ub_2.a for 1 and
 * ub_2.b for any other value. The two stored references go through unchanged in every case.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

import com.inmobi.media.ob_2;
import com.inmobi.media.ub_2;

/**
 * Runs one of several task bodies; the mode field selects which one.
 */
public final class PairedDispatchRunnable implements Runnable {

    public final int mode;
    public final Function1 target;
    public final ub_2 payload;
    public PairedDispatchRunnable(Function1 target,
        ub_2 payload, int mode) {
        this.mode = mode; this.target = target; this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: { ob_2.a(target, payload); break; }
            case 1: { ub_2.a(target, payload); break; }
            default: { ub_2.b(target, payload); break; }
        }
    }

}
