// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// A result that a waiting thread blocks on until the latch is released.
package sync;

import java.util.concurrent.CountDownLatch;

public class PendingResult {
    public final State state = new State();

    public static class State {
        public final CountDownLatch latch = new CountDownLatch(1);
    }
}
