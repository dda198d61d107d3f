// Stand-in for a shared background dispatcher (an Executor running tasks on a shared pool).
package bridge;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Dispatcher implements Executor {
    private final ExecutorService executor;

    public Dispatcher(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
