// [gen-sdk] Stand-in for androidx.concurrent's AbstractResolvableFuture (renamed concurrent.ResultFuture).
// Only the members the app calls; none of them loads, shows or sends anything.
package concurrent;

public class ResultFuture {
    public Object value;
    public Throwable error;
    public boolean set(Object v) { value = v; return true; }
    public boolean setException(Throwable t) { error = t; return true; }
}
