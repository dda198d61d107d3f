// [gen-sdk] Stand-in for Firebase Crashlytics' log-write task (renamed crash.LogWriteTask); writes nothing here.
// Only the members the app calls; none of them loads, shows or sends anything.
package crash;

public class LogWriteTask implements Runnable {
    public crash.CrashController controller;
    public long timestamp;
    public String message;
    public LogWriteTask(crash.CrashController controller, long timestamp, String message) { this.controller = controller; this.timestamp = timestamp; this.message = message; }
    public void run() { }
}
