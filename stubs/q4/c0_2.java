// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package q4;

/** MediaItem.LiveConfiguration. */
public class c0_2 {
    public c0_2(b0_2 builder) {
    }
}
