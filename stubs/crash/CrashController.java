// [gen-sdk] Stand-in for Firebase Crashlytics' CrashlyticsController (renamed crash.CrashController): its worker.
// Only the members the app calls; none of them loads, shows or sends anything.
package crash;

public class CrashController {
    public crash.CrashWorker worker = new crash.CrashWorker();
}
