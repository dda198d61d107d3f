// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Event store of the analytics transport; only the members TaggedHandler reads.
package store;

import android.database.sqlite.SQLiteDatabase;

public interface EventStore {
    SQLiteDatabase getDatabase();

    Clock getClock();

    Object runInTransaction(query.StoreQuery query);

    /** Stores one event for its transport context; the stand-in stores nothing. */
    default Object persist(event.EventContext context, runtime.EventRecord record) {
        return null;
    }

    interface Clock {
        long time();
    }
}
