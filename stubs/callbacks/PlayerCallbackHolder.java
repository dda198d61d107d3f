// [gen-sdk] Stand-in for a holder of the player listener bridge (renamed callbacks.PlayerCallbackHolder).
// Only the members the app calls; none of them loads, shows or sends anything.
package callbacks;

public class PlayerCallbackHolder {
    public player.PlayerListenerBridge listener;
}
