/*
 * Single-method factory that opens a Database from the given np0 helper.
 */
package db;

import com.google.android.gms.internal.ads.np0;

public interface DatabaseOpener {
    Database openDatabase(np0 openHelper);
}
