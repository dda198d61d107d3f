/*
 * Captures an Ab and an int selector so that one Runnable type can later run either of two static
 * Ab calls on that target.
 */
package app.dispatch;

import com.inmobi.media.Ab;

public final class AbTaskRunnable implements Runnable {

    public final int kind;
    public final Ab target;

    public AbTaskRunnable(Ab target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 0 runs Ab.a; every other value, such as 1 or 5, falls through to Ab.b.
        switch (kind) {
            case 0:
                Ab.a(target);
                return;
            default:
                Ab.b(target);
                return;
        }
    }
}
