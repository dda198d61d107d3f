// Stand-in for Firebase Analytics' own worker pool (a ThreadPoolExecutor subclass in the shrunk
// SDK, created lazily on FirebaseAnalytics.b). A plain ThreadPoolExecutor with the same arguments.
package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AnalyticsExecutor extends ThreadPoolExecutor {
    public AnalyticsExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                             BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }
}
