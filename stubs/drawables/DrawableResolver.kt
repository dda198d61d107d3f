// Stand-in for AppCompat's ResourceManagerInternal drawable lookup: the drawable of the context
// (vector drawables included).
package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableResolver {
    @JvmStatic
    fun resolve(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
