// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package x6;

/** EditedMediaItemSequence.Builder: the track types and the items (a). */
public class b0_2 {
    public final Object trackTypes;
    public final Object a = new yf.j0_2(4, 1);

    public b0_2(Object trackTypes) {
        this.trackTypes = trackTypes;
    }
}
