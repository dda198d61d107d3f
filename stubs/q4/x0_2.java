// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these only carry the values the app sets. See x6.r1_2, which fails at start.
package q4;

/** Timing of an edited item: c plays at normal speed; otherwise a speed provider (clock). */
public class x0_2 {
    public static final x0_2 c = new x0_2(null, false);
    public final Object clock;
    public final boolean remap;

    public x0_2(Object clock, boolean remap) {
        this.clock = clock;
        this.remap = remap;
    }
}
