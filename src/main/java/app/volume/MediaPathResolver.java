/*
 * Looks up a content URI's _data column through the app's ContentResolver and returns the first
 * row's value as a path. A null URI, a failed or null query, an empty result and a missing column
 * each give null.
 */
package app.volume;

import android.database.Cursor;
import android.net.Uri;

import com.google.android.gms.internal.play_billing.n1_2;

import java.io.IOException;

import app.aspect.ResourceSupplier;
import lang.LazyValue;
import core.AppContext;

public abstract class MediaPathResolver {
    public static final int DEFAULT_INDEX = 0;

    static {
        new LazyValue(new ResourceSupplier(17));
    }

    public static final String queryDataPath(Uri uri, String selection, String[] selectionArgs) throws IOException {
        if (uri != null) {
            Cursor cursor;
            try {
                cursor = AppContext.getContext().getContentResolver().query(
                        uri,
                        new String[]{"_data"},
                        selection,
                        selectionArgs,
                        null
                );
            } catch (Exception e) {
                // Any query exception becomes a null cursor, so the method returns null instead of
                // throwing.
                AppContext.isDebug();
                cursor = null;
            }

            if (cursor != null) {
                String path = null;
                try {
                    if (cursor.moveToFirst()) {

                        int columnIndex = cursor.getColumnIndex("_data");
                        // getColumnIndex returns -1 when the provider has no _data column, and the
                        // path then stays null.
                        if (columnIndex != -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                } catch (Throwable th222) {
                    // On a read failure the cursor and the error go to n1_2.i before being
                    // rethrown. The close below runs only after a successful read.
                    n1_2.i(cursor, th222);
                    throw th222;
                }
                cursor.close();
                return path;
            }
        }
        return null;
    }
}
