// Stand-in for Firebase datatransport's Clock (an R8-merged class; kind selects wall time or
// uptime): getTime() in milliseconds.
package timing;

import android.os.SystemClock;

public class Clock {
    public final int kind;

    public Clock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return kind == 23 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
