// [gen-sdk] Stand-in for AbstractResolvableFuture's cancellation value (renamed futures.CancellationMarker).
// Only the members the app calls; none of them loads, shows or sends anything.
package futures;

public class CancellationMarker {
}
