package app.dispatch;

import com.inmobi.media.Cc;
import com.inmobi.media.ec_2;
import com.inmobi.media.kc_2;
import com.inmobi.media.lc_2;
import com.inmobi.media.tf;

/**
 * Runnable that passes its four stored arguments to one of two static
 * {@link kc_2} methods.
 *
 * <pre>
 * Op 0: kc_2.a(target, cc, listener, errors)
 * Op 1: kc_2.b(target, cc, listener, errors)
 * </pre>
 */
public final class PairedConfigRunnable implements Runnable {

    /**
     * Only 0 selects kc_2.a; any other value selects kc_2.b.
     */
    public final int idx;
    public final tf target;
    public final Cc cc;
    public final lc_2 listener;
    public final ec_2 errors;

    /**
     * idx is the last parameter, after the four values passed through unchanged.
     */
    public PairedConfigRunnable(tf target, Cc cc, lc_2 listener, ec_2 errors, int idx) {
        this.idx = idx;
        this.target = target;
        this.cc = cc;
        this.listener = listener;
        this.errors = errors;
    }

    @Override
    public final void run() {
        // No value is rejected: anything but 0 runs the default kc_2.b call with the same four
        // arguments.
        switch (idx) {
            case 0: {
                kc_2.a(target, cc, listener, errors);
                break;
            }
            default: {
                kc_2.b(target, cc, listener, errors);
            }
        }
    }
}
