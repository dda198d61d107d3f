// [gen-sdk] Stand-in for WorkManager's ConstraintTracker (renamed constrainttracking.ConstraintTracker).
// Only the members the app calls; none of them loads, shows or sends anything.
package constrainttracking;

public class ConstraintTracker {
    public Object currentState;
}
