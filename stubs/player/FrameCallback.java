// [gen-sdk] Stand-in for a frame-drawn callback (renamed player.FrameCallback).
// Only the members the app calls; none of them loads, shows or sends anything.
package player;

public interface FrameCallback {
    void run();
}
