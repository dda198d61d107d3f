// [gen-sdk] Stand-in for Guava's SettableFuture (renamed futures.SettableResult).
// Only the members the app calls; none of them loads, shows or sends anything.
package futures;

public class SettableResult {
    public Object value;
    public boolean set(Object v) { value = v; return true; }
    public boolean setFuture(Object future) { value = future; return true; }
    public boolean cancel(boolean interrupt) { value = new CancellationMarker(); return true; }
}
