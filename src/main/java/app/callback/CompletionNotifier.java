/*
 * Delivers a job's completion to every registered progress listener, then empties the shared
 * listener set and resets the finished flag. Listeners must register again to hear about the next
 * job.
 */
package app.callback;

import java.util.Collection;

public final class CompletionNotifier implements kotlin.jvm.functions.Function1 {
    public final boolean cancelled;
    public final String[] paths;

    public CompletionNotifier(boolean cancelled, String[] paths) {
        this.cancelled = cancelled;
        this.paths = paths;
    }

    @Override
    public final Object invoke(Object progress) {
        for (ProgressListener cb : (Collection<ProgressListener>) ExportProgress.listeners) {
            cb.onComplete(cancelled, paths);
        }
        // Clearing only after the loop lets every listener get this completion first. Clearing
        // before it would leave nothing to notify.
        ExportProgress.listeners.clear();
        ExportProgress.finished = false;
        return kotlin.Unit.INSTANCE;
    }
}
