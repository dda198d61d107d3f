// [gen-sdk] Stand-in for media3's ExoPlayerImpl (renamed player.PlayerImpl): the members the listener bridge uses.
// Only the members the app calls; none of them loads, shows or sends anything.
package player;

public class PlayerImpl {
    public video.VideoSize videoSize;
    public player.PlayerImpl.Listeners listeners = new Listeners();
    public analytics.EventCollector analytics = new analytics.EventCollector();
    public Object updateRegistry;
    public android.view.Surface surface;
    public void setVideoSurface(android.view.Surface s) { surface = s; }
    public static class Listeners {
        public void sendEvent(int eventFlag, Object event) {
        }
    }
}
