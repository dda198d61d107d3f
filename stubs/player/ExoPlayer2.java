// [gen-sdk] Stand-in for media3's ExoPlayer (renamed player.ExoPlayer2).
// Only the members the app calls; none of them loads, shows or sends anything.
package player;

public interface ExoPlayer2 extends androidx.media3.exoplayer.ExoPlayer {
}
