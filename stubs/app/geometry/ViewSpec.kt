// Stand-in for Compose's IntSize packing: width in the high 32 bits, height in the low 32 bits.
package app.geometry

object ViewSpec {
    @JvmStatic
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}
