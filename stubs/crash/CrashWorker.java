// [gen-sdk] Stand-in for Firebase Crashlytics' CrashlyticsWorker (renamed): runs tasks on one background thread.
// Only the members the app calls; none of them loads, shows or sends anything.
package crash;

public class CrashWorker {
    public java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    public void execute(Runnable r) { executor.execute(r); }
    public com.google.android.gms.tasks.Task submit(java.util.concurrent.Callable c) { final com.google.android.gms.tasks.TaskCompletionSource<Object> s = new com.google.android.gms.tasks.TaskCompletionSource<>(); executor.execute(() -> { try { s.setResult(c.call()); } catch (Exception e) { s.setException(e); } }); return s.getTask(); }
}
