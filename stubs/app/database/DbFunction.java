// Stand-in for datatransport's SQLiteEventStore.Function (renamed app.database.DbFunction): one
// step run against the event database.
package app.database;

public interface DbFunction {
    Object apply(Object database);
}
