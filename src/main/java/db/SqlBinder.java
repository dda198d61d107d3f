/*
 * Closeable binder of null, long, double, string and blob values to indexed parameters; bindDouble
 * takes its value before its index.
 */
package db;

import java.io.Closeable;

public interface SqlBinder extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(double value, int index);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
