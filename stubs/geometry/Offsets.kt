// Stand-in for Compose's Offset accessors on a packed offset Long: x is the high 32 bits, y the low
// 32 bits, each a Float's raw bits.
package geometry

object Offsets {
    @JvmStatic fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    @JvmStatic fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
