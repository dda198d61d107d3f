/*
 * Defers a call to one of two static S0 methods, passing the stored owner and ec_2 config. A kind
 * of 0 calls S0.c, and any other value calls S0.b.
 */
package app.dispatch;

import com.inmobi.media.S0;
import com.inmobi.media.ec_2;

public final class ConfigTaskRunner implements Runnable {
    public final int kind;
    public final S0 owner;
    public final ec_2 config;

    public ConfigTaskRunner(S0 param, ec_2 param2, int kind) {
        this.kind = kind;
        owner = param;
        config = param2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                S0.c(owner, config);
                return;
            default:
                S0.b(owner, config);
                return;
        }
    }
}
