// [gen-sdk] Stand-in for a task step that passes its input on (renamed steps.TaskStep).
// Only the members the app calls; none of them loads, shows or sends anything.
package steps;

public class TaskStep implements com.google.android.gms.tasks.SuccessContinuation {
    public int kind;
    public TaskStep(int kind) { this.kind = kind; }
    public com.google.android.gms.tasks.Task then(Object result) { return com.google.android.gms.tasks.Tasks.forResult(result); }
}
