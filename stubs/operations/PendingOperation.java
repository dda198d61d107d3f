// [gen-sdk] Stand-in for a pending operation (renamed operations.PendingOperation).
// Only the members the app calls; none of them loads, shows or sends anything.
package operations;

public class PendingOperation {
    public void complete() { }
}
