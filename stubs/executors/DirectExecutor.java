// [gen-sdk] Stand-in for an executor that runs tasks on the calling thread (renamed executors.DirectExecutor).
// Only the members the app calls; none of them loads, shows or sends anything.
package executors;

public class DirectExecutor implements java.util.concurrent.Executor {
    public static DirectExecutor INSTANCE = new DirectExecutor();
    public void execute(Runnable r) { r.run(); }
}
