// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package q4;

/** The composition's default setting (d). */
public class k1_2 {
    public static final k1_2 d = new k1_2();
}
