package app.color

import android.graphics.Color

/** This colour with its alpha replaced by [alpha] (0..255). */
fun Int.withAlpha(alpha: Int): Int =
    Color.argb(alpha.coerceIn(0, 255), Color.red(this), Color.green(this), Color.blue(this))

/** This colour with its alpha replaced by the fraction [alpha] (0..1) of full opacity. */
fun Int.setAlpha(alpha: Float): Int = withAlpha((alpha * 255).toInt())
