package app.dispatch;

import com.inmobi.media.Z1;
import com.inmobi.media.x2_2;
import com.inmobi.media.z5_2;

/**
 * Runnable that passes a (String, boolean) pair together with a listener and an
 * extra object to one of two static {@link x2_2} methods.
 *
 * <pre>
 * Op 0: x2_2.a(text, flag, listener, extra)
 * Op 1: x2_2.b(text, flag, listener, extra)
 * </pre>
 */
public final class StringFlagTaskRunnable implements Runnable {

    /**
     * Only 0 selects x2_2.a; every other value selects x2_2.b.
     */
    public final int idx;
    public final String text;
    public final boolean flag;
    public final z5_2 listener;
    public final Z1 extra;

    /**
     * idx is taken last; text, flag, listener and extra reach the chosen call unchanged.
     */
    public StringFlagTaskRunnable(String text, boolean flag, z5_2 listener, Z1 extra, int idx) {
        this.idx = idx;
        this.text = text;
        this.flag = flag;
        this.listener = listener;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Anything but 0 lands in default and calls x2_2.b.
        switch (idx) {
            case 0: {
                x2_2.a(text, flag, listener, extra);
                break;
            }
            default: {
                x2_2.b(text, flag, listener, extra);
            }
        }
    }
}
