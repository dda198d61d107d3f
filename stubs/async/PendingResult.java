// [gen-sdk] Stand-in for Guava's ListenableFuture (renamed async.PendingResult).
// Only the members the app calls; none of them loads, shows or sends anything.
package async;

public interface PendingResult extends java.util.concurrent.Future {
}
