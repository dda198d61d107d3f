@file:JvmName("ResExt")

package app.compat

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import core.AppContext

/** The drawable resource [id], read through the application context. */
fun drawable(id: Int): Drawable = ContextCompat.getDrawable(AppContext.get(), id)!!

/** The colour resource [id], read through the application context. */
fun color(id: Int): Int = ContextCompat.getColor(AppContext.get(), id)
