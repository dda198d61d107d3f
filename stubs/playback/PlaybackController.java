// [gen-sdk] Stand-in for a playback controller (renamed playback.PlaybackController).
// Only the members the app calls; none of them loads, shows or sends anything.
package playback;

public class PlaybackController {
    public Object listener;
}
