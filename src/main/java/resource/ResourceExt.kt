@file:JvmName("ResourceExt")

package resource

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import core.AppContext

/** The string resource of this id, formatted with [args]. */
fun Int.formatString(vararg args: Any?): String = AppContext.get().getString(this, *args)

/** The string-array resource of this id. */
fun Int.getStringArray(): Array<String> = AppContext.get().resources.getStringArray(this)

/** The drawable resource of this id. */
fun Int.getDrawableRes(): Drawable = ContextCompat.getDrawable(AppContext.get(), this)!!
