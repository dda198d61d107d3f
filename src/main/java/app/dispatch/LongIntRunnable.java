/*
 * Stores an int and a long, and run passes them to oe_2.a with the long first.
 */
package app.dispatch;

import com.inmobi.media.oe_2;

public final class LongIntRunnable implements Runnable {

    public final long delay;
    public final int flags;
    /**
     * The constructor takes the int first, but run passes the long first.
     */
    public LongIntRunnable(int flags, long delay) {
        this.delay = delay; this.flags = flags;
    }

    @Override
    public final void run() {
        oe_2.a(delay, flags);
    }

}
