package app.exec;

import java.util.concurrent.Executor;

/**
 * Runs each task on the calling thread before execute returns, so its exceptions reach the caller.
 */
public final class DirectExecutor implements Executor {
   public static final DirectExecutor instance = new DirectExecutor();

   @Override
   public final void execute(Runnable runnable) {
      runnable.run();
   }
}
