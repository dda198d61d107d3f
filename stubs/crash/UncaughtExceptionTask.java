// [gen-sdk] Stand-in for Firebase Crashlytics' uncaught-exception task (renamed crash.UncaughtExceptionTask); records nothing here.
// Only the members the app calls; none of them loads, shows or sends anything.
package crash;

public class UncaughtExceptionTask implements java.util.concurrent.Callable {
    public UncaughtExceptionTask(crash.CrashController controller, long timestamp, Throwable error, Thread thread, Object settings) { }
    public Object call() { return null; }
}
