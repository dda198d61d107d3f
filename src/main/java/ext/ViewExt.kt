@file:JvmName("ViewExt")

package ext

import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import android.util.TypedValue
import android.view.View
import core.AppContext

/** The activity this view's context belongs to, unwrapping context wrappers; null if none. */
fun View.findActivity(): Activity? {
    var ctx = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/** [value] dp in pixels, rounded to the nearest whole pixel. */
fun dp(value: Float): Int = Math.round(
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, AppContext.get().resources.displayMetrics)
)

fun log(tag: String, msg: String) {
    Log.d(tag, msg)
}
