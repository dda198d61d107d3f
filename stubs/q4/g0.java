// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package q4;

/** MediaItem. */
public class g0 {
    public final String mediaId;
    public final Object clipping;
    public final Object localConfiguration;

    public g0(String mediaId, Object clipping, Object localConfiguration, Object live, Object metadata, Object requestMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
    }
}
