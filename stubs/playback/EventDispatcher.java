// [gen-sdk] Stand-in for a player event dispatcher (renamed playback.EventDispatcher).
// Only the members the app calls; none of them loads, shows or sends anything.
package playback;

public class EventDispatcher {
    public void dispatch(ListenerEvent event) { }
}
