package app.res

import androidx.core.content.ContextCompat
import core.AppContext

/** A colour resource of the app, resolved with the application context. */
fun getColor(id: Int): Int = ContextCompat.getColor(AppContext.context, id)
