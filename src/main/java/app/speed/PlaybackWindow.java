/*
 * Holds a span from startUs to endUs together with a playbackUs amount, compared and hashed by all
 * three fields.
 */
package app.speed;

import com.google.android.gms.internal.ads.v51;

public final class PlaybackWindow {
    public final long startUs;
    public final long endUs;
    public final double playbackUs;

    public PlaybackWindow(long startUs, long endUs, double playbackUs) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.playbackUs = playbackUs;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlaybackWindow) {
                PlaybackWindow playbackWindow = (PlaybackWindow) obj;
                // Double.compare treats NaN playback values as equal, which matches
                // Double.hashCode.
                return this.startUs == playbackWindow.startUs && this.endUs == playbackWindow.endUs && Double.compare(this.playbackUs, playbackWindow.playbackUs) == 0;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Double.hashCode(this.playbackUs) + v51.j(Long.hashCode(this.startUs) * 31, 31, this.endUs);
    }

    public final String toString() {
        // Prints under the label Window rather than the class name.
        return "Window(startUs=" + this.startUs + ", endUs=" + this.endUs + ", playbackUs=" + this.playbackUs + ")";
    }
}
