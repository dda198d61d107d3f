// [gen-sdk] Stand-in for WorkManager's ConstraintsNotMet (renamed).
// Only the members the app calls; none of them loads, shows or sends anything.
package constraintstate;

public class ConstraintsNotMet extends constraintstate.ConstraintsState {
    public int reason;
    public ConstraintsNotMet(int reason) { this.reason = reason; }
}
