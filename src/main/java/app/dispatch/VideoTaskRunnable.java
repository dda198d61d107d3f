package app.dispatch;

import com.inmobi.media.l9_2;

/**
 * Runnable that passes a single {@link l9_2} to one of its static methods.
 *
 * <pre>
 * Op 0: l9_2.c(target)
 * Op 1: l9_2.b(target)
 * Op 2: l9_2.a(target)
 * Op 3: l9_2.e(target)
 * </pre>
 */
public final class VideoTaskRunnable implements Runnable {

    /**
     * 0 to 2 pick c, b and a; any other value runs l9_2.e.
     */
    public final int idx;
    public final l9_2 target;

    public VideoTaskRunnable(l9_2 target, int idx) {
        this.idx = idx;
        this.target = target;
    }

    @Override
    public final void run() {
        // The order of ops is not alphabetical: 0 maps to c and 1 to b.
        switch (idx) {
            case 0: l9_2.c(target); break;
            case 1: l9_2.b(target); break;
            case 2: l9_2.a(target); break;
            default: {
                l9_2.e(target);
            }
        }
    }
}
