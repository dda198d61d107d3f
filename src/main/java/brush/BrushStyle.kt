/*
 * Holds a brush value and an alpha and compares by both. timestamp is read from p_2.i on each
 * access instead of being stored.
 */
package brush

import d1.m_2
import d1.p_2

internal class BrushStyle(
    override val value: m_2,
    override val alpha: Float
) : StyleSource {
    override val timestamp: Long get() = p_2.i

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (value != other.value) return false
        // compareTo makes NaN equal to NaN and 0.0 differ from -0.0, consistent with
        // Float.hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
