// [gen-sdk] Stand-in for a callable that makes a Task (renamed tasks.TaskCallable).
// Only the members the app calls; none of them loads, shows or sends anything.
package tasks;

public class TaskCallable {
    public Object call() throws Exception { return com.google.android.gms.tasks.Tasks.forResult(null); }
}
