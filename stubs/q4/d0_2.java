// Stand-in for a shrunk media3 class (the curve-speed export of SpeedCurveTask builds it); media3-transformer
// is not served, so these carry the values the app sets for x6.r1_2, which renders them through ffmpeg.
package q4;

import android.net.Uri;

/** MediaItem.LocalConfiguration; f is its last value (an image duration, unset here). */
public class d0_2 {
    public final Uri uri;
    public final long f;

    public d0_2(Uri uri, String mimeType, Object drm, java.util.List<?> keys, Object subtitles, Object tag, long f) {
        this.uri = uri;
        this.f = f;
    }
}
