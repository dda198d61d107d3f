// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package q4;

/** MediaItem.RequestMetadata; a is the empty one. */
public class e0_2 {
    public static final e0_2 a = new e0_2();
}
