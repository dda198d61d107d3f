// [gen-sdk] Stand-in for Firebase Crashlytics' CurrentTimeProvider (renamed time.TimeSource).
// Only the members the app calls; none of them loads, shows or sends anything.
package time;

public class TimeSource {
    public long currentTimeMillis() { return System.currentTimeMillis(); }
}
