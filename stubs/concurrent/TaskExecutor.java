// Stand-in for an SDK executor wrapper (kind selects the wrapper variant): runs tasks on the given
// executor.
package concurrent;

import java.util.concurrent.Executor;

public class TaskExecutor implements Executor {
    public final Executor executor;
    public final int kind;

    public TaskExecutor(Executor executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
