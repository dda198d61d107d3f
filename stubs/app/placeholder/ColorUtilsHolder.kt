// Stand-in for the shrunk ContextCompat colour lookup (ContextCompat.getColor).
package app.placeholder

import android.content.Context
import androidx.core.content.ContextCompat

object ColorUtilsHolder {
    @JvmStatic
    fun get(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
