// Stand-in for AppCompat's per-thread TypedValue cache (read once before ResourcesCompat.getDrawable).
package compat.res

import android.util.TypedValue

object TypedValueCache {
    private val local = ThreadLocal<TypedValue>()

    @JvmStatic
    val cache: TypedValue
        get() = local.get() ?: TypedValue().also { local.set(it) }
}
