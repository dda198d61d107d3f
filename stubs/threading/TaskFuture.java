// [gen-sdk] Stand-in for androidx.concurrent's ResolvableFuture (renamed threading.TaskFuture).
// Only the members the app calls; none of them loads, shows or sends anything.
package threading;

public class TaskFuture extends concurrent.ResultFuture {
}
