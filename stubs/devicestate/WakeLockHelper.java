// [gen-sdk] Stand-in for media3's WakeLockManager (renamed devicestate.WakeLockHelper).
// Only the members the app calls; none of them loads, shows or sends anything.
package devicestate;

public class WakeLockHelper {
}
