/*
 * Closeable database handle that exposes its wrapped WritableDatabase and a write-ahead logging
 * toggle.
 */
package db;

import java.io.Closeable;

import sqlite.WritableDatabase;

public interface Database extends Closeable {
    WritableDatabase getWrappedDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
