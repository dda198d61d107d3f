package app.dispatch;

import com.inmobi.media.M1;

/**
 * Runnable that passes a single {@link M1} to one of its static methods.
 *
 * <pre>
 * Op 0: M1.c(target)
 * Op 1: M1.g(target)
 * Op 2: M1.d(target)
 * Op 3: M1.f(target)
 * Op 4: M1.e(target)
 * </pre>
 */
public final class M1TaskRunnable implements Runnable {

    /**
     * 0 to 3 pick c, g, d and f; any other value runs M1.e.
     */
    public final int idx;
    public final M1 target;

    public M1TaskRunnable(M1 target, int idx) {
        this.idx = idx;
        this.target = target;
    }

    @Override
    public final void run() {
        // The order of ops is not alphabetical, so check the mapping before adding cases.
        switch (idx) {
            case 0: M1.c(target); break;
            case 1: M1.g(target); break;
            case 2: M1.d(target); break;
            case 3: M1.f(target); break;
            default: {
                M1.e(target);
            }
        }
    }
}
