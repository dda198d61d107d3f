// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// A task posted to the engine's executor; the engine it would update is not part of this build.
package util;

public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public PostedTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
    }
}
