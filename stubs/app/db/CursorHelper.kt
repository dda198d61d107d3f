// Stand-in for an outlined Cursor.close() call.
package app.db

import android.database.Cursor

object CursorHelper {
    @JvmStatic
    fun close(cursor: Cursor) {
        cursor.close()
    }
}
