/*
 * Holds a z5_2 target, an Ib config and a mode. run passes both to s_2.b when mode is 0, and to
 * s_2.d for any other mode value.
 */
package app.dispatch;

import com.inmobi.media.Ib;
import com.inmobi.media.s_2;
import com.inmobi.media.z5_2;

public final class ConfigRunnable implements Runnable {

    public final int mode;
    public final z5_2 target;
    public final Ib config;
    public ConfigRunnable(z5_2 target, Ib config, int mode) {
        this.mode = mode; this.target = target; this.config = config;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: { s_2.b(target, config); break; }
            default: { s_2.d(target, config); break; }
        }
    }

}
