/*
 * Defers a call to one of two static R1 methods, passing the stored owner and AdMetaInfo. The call
 * is made when run executes. A kind of 0 calls R1.y, and any other value calls R1.z.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.R1;

public final class AdMetaRunnable implements Runnable {
    public final int kind;
    public final AdMetaInfo info;
    public final R1 owner;

    public AdMetaRunnable(R1 owner, AdMetaInfo adMetaInfo, int kind) {
        this.kind = kind;
        this.owner = owner;
        info = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                R1.y(owner, info);
                return;
            default:
                R1.z(owner, info);
                return;
        }
    }
}
