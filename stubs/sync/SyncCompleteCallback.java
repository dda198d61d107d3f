// [gen-sdk] Stand-in for a sync-complete callback (renamed sync.SyncCompleteCallback).
// Only the members the app calls; none of them loads, shows or sends anything.
package sync;

public class SyncCompleteCallback implements Runnable {
    public int kind;
    public SyncCompleteCallback(int kind) { this.kind = kind; }
    public void run() { }
}
