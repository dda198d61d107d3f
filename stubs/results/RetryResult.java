// [gen-sdk] Stand-in for ListenableWorker.Result.Retry (renamed results.RetryResult).
// Only the members the app calls; none of them loads, shows or sends anything.
package results;

public class RetryResult {
}
