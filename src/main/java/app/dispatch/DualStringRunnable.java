/*
 * Defers a call that takes a v6 and two strings. The constructor fixes the target, both strings
 * and a selector, and run maps the selector onto one of six static v6 methods. Both strings are
 * passed in the order they were given, first then second.
 */
package app.dispatch;

import com.inmobi.media.v6;

public final class DualStringRunnable implements Runnable {

    public final int kind;
    public final v6 target;
    public final String first;
    public final String second;

    public DualStringRunnable(v6 target, String first, String second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The mapping is 0 to v6.b, 1 to v6.f, 2 to v6.d, 3 to v6.e and 4 to v6.a; every other
        // value, including negatives and anything from 5 up, reaches v6.c.
        switch (kind) {
            case 0: {
                // Each case copies the final fields into locals before the call, so the callee
                // receives exactly the strings given to the constructor.
                String first = this.first;
                String second = this.second;
                v6.b(target, first, second);
                return;
            }
            case 1: {
                String first = this.first;
                String second = this.second;
                v6.f(target, first, second);
                return;
            }
            case 2: {
                String first = this.first;
                String second = this.second;
                v6.d(target, first, second);
                return;
            }
            case 3: {
                String first = this.first;
                String second = this.second;
                v6.e(target, first, second);
                return;
            }
            case 4: {
                String first = this.first;
                String second = this.second;
                v6.a(target, first, second);
                return;
            }
            default: {
                String first = this.first;
                String second = this.second;
                v6.c(target, first, second);
                return;
            }
        }
    }
}
