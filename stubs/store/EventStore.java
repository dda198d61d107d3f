// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Event store of the analytics transport; only the members TaggedHandler reads.
package store;

import android.database.sqlite.SQLiteDatabase;

public interface EventStore {
    SQLiteDatabase getDatabase();

    Clock getClock();

    Object runInTransaction(query.StoreQuery query);

    interface Clock {
        long time();
    }
}
