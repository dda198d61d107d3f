// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package x6;

import java.util.Collections;
import java.util.List;

/** Effects: audio processors and video effects; c has none. */
public class g0 {
    public static final g0 c = new g0(Collections.emptyList(), Collections.emptyList());
    public final List<Object> audioProcessors;
    public final List<Object> videoEffects;

    public g0(List<Object> audioProcessors, List<Object> videoEffects) {
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
