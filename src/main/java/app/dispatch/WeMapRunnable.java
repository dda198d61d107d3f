/*
 * Binds a we_2 and a Map to a selector, and running it calls we_2.b for kind 0 and we_2.a for any
 * other kind; the Map is stored as given, not copied, so changes made to it before run are what
 * the callee sees.
 */
package app.dispatch;

import com.inmobi.media.we_2;

import java.util.Map;

public final class WeMapRunnable implements Runnable {

    public final int kind;
    public final Map map;
    public final we_2 target;

    public WeMapRunnable(we_2 target, Map map, int kind) {
        this.kind = kind;
        this.target = target;
        this.map = map;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                we_2.b(target, map);
                return;
            default:
                we_2.a(target, map);
        }
    }
}
