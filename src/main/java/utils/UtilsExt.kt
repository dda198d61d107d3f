@file:JvmName("UtilsExt")

package utils

import android.view.View
import app.permissions.ViewUtils
import app.permissions.fitSize

/** Runs [block] on the lazy's value only if it was already created (never creates it). */
inline fun <T> Lazy<T>.tryAction(block: T.() -> Unit) {
    if (isInitialized()) value.block()
}

/** Tells the user that playback failed. */
fun showPlaybackError() = ViewUtils.showFailureToast()

fun logMessage(tag: String, vararg msg: Any?) = ViewUtils.logDebug(tag, *msg)

/** Resizes the view to the largest size of the given aspect ratio inside maxWidth x maxHeight. */
fun fitAspectRatio(view: View, aspectRatio: Float, maxWidth: Int, maxHeight: Int, animation: Boolean): Pair<Int, Int>? =
    view.fitSize(aspectRatio, maxWidth, maxHeight, animation)
