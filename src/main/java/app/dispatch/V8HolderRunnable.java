package app.dispatch;

import com.inmobi.media.V8;

/**
 * Runs one of several task bodies; the mode field selects which one.
 */
public final class V8HolderRunnable implements Runnable {

    public final int mode;
    public final V8 target;
    public V8HolderRunnable(V8 target, int mode) {
        this.mode = mode; this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 calls z, mode 1 calls y, any other value calls A.
        switch (mode) {
            case 0: { V8.z(target); break; }
            case 1: { V8.y(target); break; }
            default: { V8.A(target); break; }
        }
    }

}
