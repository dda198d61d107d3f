// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Player engine core: runs posted tasks on its executor.
package engine;

import java.util.concurrent.Executor;

public class EngineCore {
    public Executor executor = Runnable::run;
}
