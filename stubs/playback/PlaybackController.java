// [gen-sdk] Stand-in for a playback controller (renamed playback.PlaybackController).
// Only the members the app calls; none of them loads, shows or sends anything.
package playback;

public class PlaybackController {
    public Object listener;

    /** The SDK call EndpointRunnable mode 1 forwards its two flags to; the stand-in does nothing. */
    public void update(boolean cancelled, boolean isStart) {
    }
}
