/*
 * Holds a WeakReference and a selector and hands the reference itself, not its referent, to D8.b
 * for kind 0 or to D8.a otherwise, so this class keeps no strong hold on the referent.
 */
package app.dispatch;

import com.inmobi.media.D8;

import java.lang.ref.WeakReference;

public final class WeakReferenceRunnable implements Runnable {

    public final int kind;
    public final WeakReference weakRef;

    public WeakReferenceRunnable(int kind, WeakReference weakRef) {
        this.kind = kind;
        this.weakRef = weakRef;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                D8.b(weakRef);
                return;
            default:
                D8.a(weakRef);
                return;
        }
    }
}
