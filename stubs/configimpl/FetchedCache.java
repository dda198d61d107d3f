// [gen-sdk] Stand-in for Firebase Remote Config's fetched ConfigCacheClient (renamed): get() reads the cached fetch (none here).
// Only the members the app calls; none of them loads, shows or sends anything.
package configimpl;

public class FetchedCache {
    public com.google.android.gms.tasks.Task get() { return com.google.android.gms.tasks.Tasks.forResult(null); }
}
