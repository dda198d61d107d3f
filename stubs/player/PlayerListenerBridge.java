// [gen-sdk] Stand-in for media3's ExoPlayerImpl.ComponentListener (renamed player.PlayerListenerBridge).
// Only the members the app calls; none of them loads, shows or sends anything.
package player;

public class PlayerListenerBridge {
    public player.PlayerImpl player = new player.PlayerImpl();
}
