/*
 * Carries a target and a byte so that a later run can hand the byte to a static method; the
 * target's runtime type has to match the kind it was built with.
 */
package app.dispatch;

import com.inmobi.media.A0;
import com.inmobi.media.B0;
import com.inmobi.media.ge_2;

public final class ByteActionRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final byte value;

    public ByteActionRunnable(Object target, byte value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind 0 casts target to B0 and calls A0.a, and any other kind casts it to ge_2, so a
        // mismatched pair fails with ClassCastException at run time.
        switch (kind) {
            case 0: {
                A0.a((B0) target, value);
                return;
            }
            default: {
                ge_2.a((ge_2) target, value);
                return;
            }
        }
    }
}
