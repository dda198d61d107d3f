// [gen-sdk] Stand-in for a shrunk androidx.work ConstraintTrackingWorker (lock f, constraints-unmet flag g, result future h).
// Only the members the app calls; none of them loads, shows or sends anything.
package workimpl;

public class ConstraintTrackingWorker {
    public Object f = new Object();
    public boolean g;
    public futures.SettableResult h = new futures.SettableResult();
}
