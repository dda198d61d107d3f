@file:JvmName("ResExt")

package res

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import core.AppContext

/** The drawable resource [id]. */
fun drawable(id: Int): Drawable = ContextCompat.getDrawable(AppContext.get(), id)!!

/** Same as [drawable]. */
fun drawableRes(id: Int): Drawable = drawable(id)
