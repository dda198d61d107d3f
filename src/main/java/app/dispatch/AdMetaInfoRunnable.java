package app.dispatch;

import com.inmobi.media.o6_2;

/**
 * Runs one of several task bodies; the mode field selects which one.
 */
public final class AdMetaInfoRunnable implements Runnable {

    /**
     * Mode 0 calls y; any other value calls x, with the same target and info.
     */
    public final int mode;
    public final o6_2 target;
    public final com.inmobi.ads.AdMetaInfo info;
    public AdMetaInfoRunnable(o6_2 target,
        com.inmobi.ads.AdMetaInfo info, int mode) {
        this.mode = mode; this.target = target; this.info = info;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: { o6_2.y(target, info); break; }
            default: { o6_2.x(target, info); break; }
        }
    }

}
