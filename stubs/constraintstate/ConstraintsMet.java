// [gen-sdk] Stand-in for WorkManager's ConstraintsMet (renamed).
// Only the members the app calls; none of them loads, shows or sends anything.
package constraintstate;

public class ConstraintsMet extends constraintstate.ConstraintsState {
    public static ConstraintsMet INSTANCE = new ConstraintsMet();
}
