// Stand-in for Compose's Offset helpers on a pointer position: x, y, the packed difference of two
// positions and the packed zero offset.
package app.input

import androidx.compose.ui.geometry.Offset

object TimeSpan {
    @JvmField
    val ZERO: Long = Offset.Zero.packedValue

    @JvmStatic
    fun x(position: Offset): Float = position.x

    @JvmStatic
    fun y(position: Offset): Float = position.y

    @JvmStatic
    fun minus(position: Offset, previous: Offset): Long = (position - previous).packedValue
}
