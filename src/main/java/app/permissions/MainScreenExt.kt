@file:JvmName("MainScreenExt")

package app.permissions

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.selletra.video.editor.R

/** [value] dp in pixels, rounded. */
fun dp(value: Int): Int = value.dpToPxRounded()

/** Tints [drawable] with [color]. */
fun tint(color: Int, drawable: Drawable) = setDrawableTint(color, drawable)

fun logD(tag: String, msg: String) {
    Log.d(tag, msg)
}

/** The installed app's version code. */
fun appVersionCode(): Int = versionCode

/**
 * Tells the user that a newer version exists; the update button opens the app's store listing.
 */
fun promptUpdate(activity: Activity) {
    if (!activity.isActivityAlive) return
    AlertDialog.Builder(activity)
        .setMessage(R.string.update_available)
        .setPositiveButton(R.string.update) { _, _ -> openOwnStoreListing(activity) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
