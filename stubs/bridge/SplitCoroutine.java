// Stand-in for the SDK holder of the shared background dispatcher (shared); not the app's
// SplitCoroutine of the cut screens.
package bridge;

import java.util.concurrent.Executors;

public final class SplitCoroutine {
    private SplitCoroutine() {
    }

    public static final Dispatcher shared = new bridge.Dispatcher(Executors.newCachedThreadPool());
}
