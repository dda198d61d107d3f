// [gen-sdk] Stand-in for media3 listener-set notifier (renamed devicestate.StateNotifier).
// Only the members the app calls; none of them loads, shows or sends anything.
package devicestate;

public class StateNotifier {
    public static void dispatch(Object registry, player.PlayerUpdate update) { }
}
