package app.dispatch;

import com.inmobi.media.V8;

/**
 * Runs one of several task bodies; the mode field selects which one.
 */
public final class V8MetaInfoRunnable implements Runnable {

    public final int mode;
    public final V8 target;
    public final com.inmobi.ads.AdMetaInfo info;
    public V8MetaInfoRunnable(V8 target,
        com.inmobi.ads.AdMetaInfo info, int mode) {
        this.mode = mode; this.target = target; this.info = info;
    }

    @Override
    public final void run() {
        // Mode 0 calls x; any other value calls C.
        switch (mode) {
            case 0: { V8.x(target, info); break; }
            default: { V8.C(target, info); break; }
        }
    }

}
