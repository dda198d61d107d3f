// [gen-sdk] Stand-in for a Task continuation that completes a TaskCompletionSource (renamed continuation.CompletionContinuation): kind 2 copies the outcome.
// Only the members the app calls; none of them loads, shows or sends anything.
package continuation;

public class CompletionContinuation implements com.google.android.gms.tasks.Continuation {
    public com.google.android.gms.tasks.TaskCompletionSource source;
    public int kind;
    public CompletionContinuation(com.google.android.gms.tasks.TaskCompletionSource source, int kind) { this.source = source; this.kind = kind; }
    public Object then(com.google.android.gms.tasks.Task task) { if (task.isSuccessful()) source.trySetResult(task.getResult()); else if (task.getException() != null) source.trySetException(task.getException()); return null; }
}
