// [gen-sdk] Stand-in for a holder of a future (renamed tasks.FutureHolder).
// Only the members the app calls; none of them loads, shows or sends anything.
package tasks;

public class FutureHolder {
    public Object future;
}
