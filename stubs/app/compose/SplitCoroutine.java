// Stand-in for the holder of the shared background dispatcher (shared).
package app.compose;

import java.util.concurrent.Executors;

public final class SplitCoroutine {
    private SplitCoroutine() {
    }

    public static final bridge.Dispatcher shared = new bridge.Dispatcher(Executors.newCachedThreadPool());
}
