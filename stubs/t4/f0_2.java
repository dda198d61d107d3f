// Stand-in for media3 Util (shrunk t4.f0_2): K is msToUs.
package t4;

public final class f0_2 {
    private f0_2() {
    }

    /** Milliseconds to microseconds (media3's unset time stays unset). */
    public static long K(long ms) {
        return ms == -9223372036854775807L || ms == Long.MIN_VALUE ? ms : ms * 1000L;
    }
}
