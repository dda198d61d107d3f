package dispatch

/** Colour helpers shared by the screens. */
object ColorUtils {
    /** [color] with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        (color and 0x00FFFFFF) or (Math.round(alpha.coerceIn(0f, 1f) * 255) shl 24)
}
