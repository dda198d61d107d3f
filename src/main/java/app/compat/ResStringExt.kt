@file:JvmName("ResStringExt")

package app.compat

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import core.AppContext

/** The string resource [id] formatted with [args]. */
fun formatString(id: Int, vararg args: Any?): String = AppContext.get().getString(id, *args)

/** This string resource formatted with [args]. */
@JvmName("formatStringOf")
fun Int.formatString(vararg args: Any?): String = AppContext.get().getString(this, *args)

/** This string resource formatted with [args] (same as formatString). */
fun Int.formatStringRes(vararg args: Any?): String = AppContext.get().getString(this, *args)

/** This drawable resource. */
fun Int.getDrawableRes(): Drawable = ContextCompat.getDrawable(AppContext.get(), this)!!
