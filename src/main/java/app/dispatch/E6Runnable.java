/*
 * Holds an E6 and a selector: kind 0 runs E6.b on it, and any other kind runs E6.a.
 */
package app.dispatch;

import com.inmobi.media.E6;

public final class E6Runnable implements Runnable {

    public final int kind;
    public final E6 target;

    public E6Runnable(E6 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                E6.b(target);
                return;
            default:
                E6.a(target);
        }
    }
}
