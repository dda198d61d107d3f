// Stand-in for WorkManager 2.9's BaseConstraintController (renamed editor.text.ItemActionCallback,
// not the app's actions.ItemActionCallback): the constraint tracker it listens to.
package editor.text;

import java.util.LinkedHashSet;
import java.util.Set;

public class ItemActionCallback {
    /** WorkManager's ConstraintTracker: listeners under a lock; tracking stops with the last one. */
    public static class Tracker {
        public final Object lock = new Object();
        public final Set<Object> listeners = new LinkedHashSet<>();

        public void stopTracking() {
        }
    }

    public Tracker tracker = new Tracker();
}
