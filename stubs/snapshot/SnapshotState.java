// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Global snapshot state: the lock and the registered apply observers.
package snapshot;

import java.util.Collections;
import java.util.List;

public final class SnapshotState {
    public static final Object lock = new Object();
    public static List<Object> applyObservers = Collections.emptyList();

    private SnapshotState() {
    }
}
