// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package x6;

/** EditedMediaItem. */
public class a0_2 {
    public final z_2 builder;

    public a0_2(z_2 builder) {
        this.builder = builder;
    }
}
