package colors

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** Colour helpers for state lists and ripples. */
object ColorKit {
    /** [color] with its alpha replaced by [alpha] (0..255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** [color] darkened towards black by [fraction] (0..1), keeping its alpha. */
    @JvmStatic
    fun shade(color: Int, fraction: Float): Int =
        ColorUtils.setAlphaComponent(ColorUtils.blendARGB(color, Color.BLACK, fraction), Color.alpha(color))
}
