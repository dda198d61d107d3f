// [gen-sdk] Stand-in for a player listener event (renamed playback.ListenerEvent).
// Only the members the app calls; none of them loads, shows or sends anything.
package playback;

public class ListenerEvent {
    public media.EventData data;
    public Object listener;
    public ListenerEvent(media.EventData data, Object listener) { this.data = data; this.listener = listener; }
}
