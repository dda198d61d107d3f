@file:JvmName("InsetsExt")

package app.permissions

import android.view.View
import android.view.WindowInsets

/** The padding a view had before any window insets were added to it. */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

fun recordInitialPadding(v: View): InitialPadding =
    InitialPadding(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom)

/**
 * Calls [block] with the view, the insets and the view's padding from before the first dispatch
 * each time window insets are applied, and asks for insets now (or once attached).
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsets, InitialPadding) -> Unit) {
    val initialPadding = recordInitialPadding(this)
    setOnApplyWindowInsetsListener { view, insets ->
        block(view, insets, initialPadding)
        insets
    }
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
