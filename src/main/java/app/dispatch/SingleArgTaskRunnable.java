package app.dispatch;

import com.inmobi.media.K0;
import com.inmobi.media.S0;

/**
 * Runnable that passes a single {@link S0} to one of three static methods.
 *
 * <pre>
 * Op 0: K0.a(target)
 * Op 1: K0.b(target)
 * Op 2: S0.e(target)
 * </pre>
 */
public final class SingleArgTaskRunnable implements Runnable {

    /**
     * 0 and 1 pick K0.a and K0.b; any other value runs S0.e.
     */
    public final int idx;
    public final S0 target;

    public SingleArgTaskRunnable(S0 target, int idx) {
        this.idx = idx;
        this.target = target;
    }

    @Override
    public final void run() {
        // The default branch covers op 2 and every out-of-range value.
        switch (idx) {
            case 0: {
                K0.a(target);
                break;
            }
            case 1: {
                K0.b(target);
                break;
            }
            default: {
                S0.e(target);
            }
        }
    }
}
