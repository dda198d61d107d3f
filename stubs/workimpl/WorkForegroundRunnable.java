// [gen-sdk] Stand-in for WorkManager's WorkForegroundRunnable (renamed workimpl.WorkForegroundRunnable).
// Only the members the app calls; none of them loads, shows or sends anything.
package workimpl;

public class WorkForegroundRunnable {
    public futures.SettableResult future = new futures.SettableResult();
    public androidx.work.ListenableWorker worker;
}
