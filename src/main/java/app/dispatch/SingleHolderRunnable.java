package app.dispatch;

import com.inmobi.media.T7;

/**
 * Runs one of several task bodies; the mode field selects which one.
 */
public final class SingleHolderRunnable implements Runnable {

    public final int mode;
    public final T7 target;
    public SingleHolderRunnable(T7 target, int mode) {
        this.mode = mode; this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 calls b, mode 1 calls a, any other value calls d.
        switch (mode) {
            case 0: { T7.b(target); break; }
            case 1: { T7.a(target); break; }
            default: { T7.d(target); break; }
        }
    }

}
