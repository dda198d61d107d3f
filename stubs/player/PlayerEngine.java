// [gen-sdk] Stand-in for media3's ExoPlayerImpl (renamed player.PlayerEngine): timeout setting and playback thread.
// Only the members the app calls; none of them loads, shows or sends anything.
package player;

public class PlayerEngine {
    public com.google.android.gms.internal.ads.b7_2 timeoutConfig = new com.google.android.gms.internal.ads.b7_2();
    public player.PlaybackThread playbackThread = new player.PlaybackThread();
}
