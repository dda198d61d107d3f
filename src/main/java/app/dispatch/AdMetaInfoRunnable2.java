/*
 * Binds an E1 and an AdMetaInfo to an int selector, and running it passes both to one of two
 * static E1 methods chosen by that selector.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E1;

public final class AdMetaInfoRunnable2 implements Runnable {

    public final int kind;
    public final AdMetaInfo info;
    public final E1 target;

    public AdMetaInfoRunnable2(E1 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only kind 0 reaches E1.b; any other kind calls E1.a with the same two arguments.
        switch (kind) {
            case 0:
                E1.b(target, info);
                return;
            default:
                E1.a(target, info);
        }
    }
}
