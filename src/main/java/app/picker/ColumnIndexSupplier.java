/*
 * Returns the MediaStore cursor's column index for width (type 0), height (type 1) or duration
 * (any other type), so a caller can put off each lookup until it is needed.
 */
package app.picker;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

// when Query MediaStore, get field index only at first time
public final class ColumnIndexSupplier implements Function0 {
    public final int type;
    public final Cursor cursor;

    public ColumnIndexSupplier(Cursor cursor, int type) {
        this.type = type;
        this.cursor = cursor;
    }

    @Override
    public final Object invoke() {
        int columnIndex;
        // getColumnIndex returns -1 when the cursor lacks the column.
        switch (type) {
            case 0:
                columnIndex = cursor.getColumnIndex("width");
                break;
            case 1:
                columnIndex = cursor.getColumnIndex("height");
                break;
            default:
                columnIndex = cursor.getColumnIndex("duration");
                break;
        }
        return columnIndex;
    }
}
