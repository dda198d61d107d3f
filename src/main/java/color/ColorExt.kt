@file:JvmName("ColorExt")

package color

/** [color] with its alpha replaced by [alpha] (0..255). */
fun alpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or ((alpha and 0xFF) shl 24)
