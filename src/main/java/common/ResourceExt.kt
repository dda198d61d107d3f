package common

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import core.AppContext

/** The string with this resource id, from the application's resources. */
val Int.str: String
    get() = AppContext.application().getString(this)

/** The drawable with this resource id, or null when it cannot be loaded. */
fun Int.getDrawable(): Drawable? = ContextCompat.getDrawable(AppContext.application(), this)
