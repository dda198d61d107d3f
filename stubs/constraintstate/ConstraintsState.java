// [gen-sdk] Stand-in for WorkManager's ConstraintsState (renamed constraintstate.ConstraintsState).
// Only the members the app calls; none of them loads, shows or sends anything.
package constraintstate;

public class ConstraintsState {
}
