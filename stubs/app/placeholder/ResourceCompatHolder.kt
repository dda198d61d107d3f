// Stand-in for the shrunk AppCompatResources drawable lookup (vector drawables included).
package app.placeholder

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object ResourceCompatHolder {
    @JvmStatic
    fun get(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
