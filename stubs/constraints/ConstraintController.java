// [gen-sdk] Stand-in for WorkManager's ConstraintController (renamed constraints.ConstraintController).
// Only the members the app calls; none of them loads, shows or sends anything.
package constraints;

public class ConstraintController {
    public boolean isConstrained(Object state) { return false; }
    public int reason() { return 0; }
}
