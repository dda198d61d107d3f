// Stand-in for Compose's Offset / IntOffset packing on a Long: x is the high 32 bits, y the low
// 32 bits (a Float's raw bits for Offset, the Int itself for IntOffset).
package geometry

object Offsets {
    @JvmStatic fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    @JvmStatic fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    /** IntOffset(x, y) packed: x in the high 32 bits, y in the low 32 bits. */
    @JvmStatic fun fromInts(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
