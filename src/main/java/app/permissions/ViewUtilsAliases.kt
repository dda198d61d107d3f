@file:JvmName("ViewUtilsAliases")

package app.permissions

import android.app.Activity
import android.widget.Toast

// Top-level names some Kotlin files import for the helpers of ViewUtils.kt.

fun getVersionCode(): Int = versionCode

fun Activity.isAlive(): Boolean = isActivityAlive

@JvmName("dpToPxValue")
fun dpToPx(dp: Float): Float = dp.dpToPx()

@JvmName("dpToPxRoundedValue")
fun dpToPxRounded(dp: Int): Int = dp.dpToPxRounded()


fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) = showToast(duration, msg)
