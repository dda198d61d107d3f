/*
 * Captures an ec_2, a flag, a v6 and a string so that a later run can pass all four, in that
 * order, to one of two static v6 overloads.
 */
package app.dispatch;

import com.inmobi.media.ec_2;
import com.inmobi.media.v6;

public final class EcFlagRunnable implements Runnable {

    public final int kind;
    public final ec_2 target;
    public final boolean flag;
    public final v6 media;
    public final String text;

    public EcFlagRunnable(ec_2 target, boolean flag, v6 media, String str, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.media = media;
        this.text = str;
    }

    @Override
    public final void run() {
        // Kind 0 picks v6.b and every other value picks v6.a; all four values are final, so they
        // are fixed from construction until run.
        switch (kind) {
            case 0:
                v6.b(target, flag, media, text);
                return;
            default:
                v6.a(target, flag, media, text);
                return;
        }
    }
}
