package app.dispatch;

import com.inmobi.media.M2;

import lists.ListHost;
import lists.ListItem;

import java.util.ArrayList;

/**
 * Runnable holding an {@link ArrayList} as its only data.
 *
 * <pre>
 * Op 0 → M2.a(items)
 * Op 1 → remove a null entry from the list
 * </pre>
 */
public final class ListTaskRunnable implements Runnable {

    public final int idx;
    public final ArrayList items;

    /**
     * This constructor always sets op 0, the M2.a call.
     */
    public ListTaskRunnable(ArrayList items) {
        this.idx = 0;
        this.items = items;
    }

    /**
     * host and item are not stored; only the list is kept, and op 1 is fixed.
     */
    public ListTaskRunnable(ArrayList items, ListHost host, ListItem item) {
        this.idx = 1;
        this.items = items;
    }

    @Override
    public final void run() {
        // Only op 1 touches the list directly; every other value reaches the default branch.
        switch (idx) {
            case 0: M2.a(items); break;
            default: {
                ArrayList items = this.items;
                // With no null entry this branch does nothing; with one, a single null is removed
                // before the throw.
                if (items.contains(null)) {
                    items.remove(null);
                    // throwing null raises a NullPointerException
                    throw null;
                }
            }
        }
    }
}
