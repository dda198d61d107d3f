// [gen-sdk] Stand-in for Firebase Crashlytics' Utils.awaitEvenIfOnMainThread (renamed crash.TaskAwaiter).
// Only the members the app calls; none of them loads, shows or sends anything.
package crash;

public class TaskAwaiter {
    public static Object await(com.google.android.gms.tasks.Task task) throws Exception { return com.google.android.gms.tasks.Tasks.await(task, 4, java.util.concurrent.TimeUnit.SECONDS); }
}
