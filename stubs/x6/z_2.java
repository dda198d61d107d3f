// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package x6;

/** EditedMediaItem.Builder: a media item, b remove audio, d duration (us), e frame rate, f effects, g timing, h extras. */
public class z_2 {
    public Object a;
    public boolean b;
    public long d;
    public int e;
    public Object f;
    public Object g;
    public Object h;
}
