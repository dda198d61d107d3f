package graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Drawable loading by resource id. */
object Drawables {
    /** The drawable [res] for [context]; throws if the resource is missing. */
    @JvmStatic
    fun load(context: Context, res: Int): Drawable =
        requireNotNull(AppCompatResources.getDrawable(context, res)) { "drawable $res" }
}
