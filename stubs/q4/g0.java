// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these only carry the values the app sets. See x6.r1_2, which fails at start.
package q4;

/** MediaItem. */
public class g0 {
    public final String mediaId;
    public final Object localConfiguration;

    public g0(String mediaId, Object clipping, Object localConfiguration, Object live, Object metadata, Object requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
    }
}
