/*
 * Defers one of two static P0 methods, passing the stored S0 state and a WeakReference. A kind of
 * 0 calls P0.a, and any other value calls P0.b.
 */
package app.dispatch;

import com.inmobi.media.P0;
import com.inmobi.media.S0;

import java.lang.ref.WeakReference;

public final class WeakRefTaskRunner implements Runnable {
    public final int kind;
    public final S0 state;
    public final WeakReference ref;

    public WeakRefTaskRunner(S0 param, WeakReference param2, int kind) {
        this.kind = kind;
        state = param;
        ref = param2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                P0.a(state, ref);
                return;
            default:
                P0.b(state, ref);
                return;
        }
    }
}
