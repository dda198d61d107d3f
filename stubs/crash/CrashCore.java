// [gen-sdk] Stand-in for Firebase Crashlytics' CrashlyticsCore (renamed): start time and controller.
// Only the members the app calls; none of them loads, shows or sends anything.
package crash;

public class CrashCore {
    public long startTime = System.currentTimeMillis();
    public crash.CrashController controller = new crash.CrashController();
}
