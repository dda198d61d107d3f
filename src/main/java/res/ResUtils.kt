package res

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import core.AppContext

/** Resource look-ups through the application context. */
object ResUtils {
    @JvmStatic
    fun drawable(id: Int): Drawable = ContextCompat.getDrawable(AppContext.get(), id)!!

    @JvmStatic
    fun getDrawable(id: Int): Drawable = drawable(id)

    @JvmStatic
    fun color(id: Int): Int = ContextCompat.getColor(AppContext.get(), id)

    @JvmStatic
    fun getColor(id: Int): Int = color(id)

    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = AppContext.get().getString(id, *args)
}
