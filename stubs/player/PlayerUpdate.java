// [gen-sdk] Stand-in for a player state update (renamed player.PlayerUpdate).
// Only the members the app calls; none of them loads, shows or sends anything.
package player;

public class PlayerUpdate {
}
