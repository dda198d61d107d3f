// [gen-sdk] Stand-in for a suspended caller waiting for resume (renamed requests.PendingRequest).
// Only the members the app calls; none of them loads, shows or sends anything.
package requests;

public class PendingRequest {
    public async.CancellableCall continuation;
}
