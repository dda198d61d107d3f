// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package q4;

/** Timing of an edited item: c plays at normal speed; otherwise a speed provider (clock). */
public class x0_2 {
    /** media3's SpeedProvider: the speed at a time of the item, and the next time it changes. */
    public interface SpeedProvider {
        float getSpeed(long timeUs);

        /** The next time the speed changes, or -9223372036854775807 (C.TIME_UNSET) for none. */
        long getNextSpeedChangeTimeUs(long timeUs);
    }

    public static final x0_2 c = new x0_2(null, false);
    public final SpeedProvider clock;
    public final boolean remap;

    public x0_2(SpeedProvider clock, boolean remap) {
        this.clock = clock;
        this.remap = remap;
    }
}
