// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package q4;

/** MediaItem.ClippingConfiguration built from its builder; a() is the built value. */
public class z_2 {
    public final Object builder;

    public z_2(Object builder) {
        this.builder = builder;
    }

    public z_2 a() {
        return this;
    }
}
