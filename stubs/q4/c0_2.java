// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these only carry the values the app sets. See x6.r1_2, which fails at start.
package q4;

/** MediaItem.LiveConfiguration. */
public class c0_2 {
    public c0_2(b0_2 builder) {
    }
}
