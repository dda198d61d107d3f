package app.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.we_2;

/**
 * Runnable that passes an {@link InMobiAdRequestStatus} to one of two static
 * {@link we_2} handlers.
 *
 * <pre>
 * Op 0: we_2.a(owner, status)
 * Op 1: we_2.b(owner, status)
 * </pre>
 */
public final class AdRequestRunnable implements Runnable {

    /**
     * Only 0 picks we_2.a; every other value, negative ones included, runs we_2.b.
     */
    public final int idx;
    public final we_2 owner;
    public final InMobiAdRequestStatus status;

    /**
     * Note the argument order differs from the field order: idx comes last.
     */
    public AdRequestRunnable(we_2 owner, InMobiAdRequestStatus status, int idx) {
        this.idx = idx;
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        // The default branch doubles as op 1, so an out-of-range idx still calls we_2.b.
        switch (idx) {
            case 0: {
                we_2.a(owner, status);
                break;
            }
            default: {
                we_2.b(owner, status);
            }
        }
    }
}
