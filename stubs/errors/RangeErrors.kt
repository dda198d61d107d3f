// Stand-in for Compose text's outlined require() failure of TextRange: builds
// "<prefix><start><middle><end><suffix char code>" and throws IllegalArgumentException.
package errors

object RangeErrors {
    @JvmStatic
    fun fail(prefix: String, start: Int, middle: String, end: Int, suffix: Int) {
        throw IllegalArgumentException(prefix + start + middle + end + suffix.toChar())
    }
}
