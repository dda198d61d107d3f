package app.dispatch;

import com.inmobi.media.o6_2;

/**
 * Runs one of several task bodies; the mode field selects which one.
 */
public final class AdHolderRunnable implements Runnable {

    public final int mode;
    public final o6_2 target;
    public AdHolderRunnable(o6_2 target, int mode) {
        this.mode = mode; this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 calls B, mode 1 calls z; every other value calls A.
        switch (mode) {
            case 0: { o6_2.B(target); break; }
            case 1: { o6_2.z(target); break; }
            default: { o6_2.A(target); break; }
        }
    }

}
