// Stand-in for Compose's Constraints accessors on a packed constraints Long (the Constraints
// value class): minWidth, maxWidth, minHeight, maxHeight.
package constraints

import androidx.compose.ui.unit.Constraints

object LongPacking {
    @JvmStatic fun minWidth(value: Long): Int = Constraints(value).minWidth
    @JvmStatic fun maxWidth(value: Long): Int = Constraints(value).maxWidth
    @JvmStatic fun minHeight(value: Long): Int = Constraints(value).minHeight
    @JvmStatic fun maxHeight(value: Long): Int = Constraints(value).maxHeight
}

/** Static-initializer reads of Compose's Size / Offset / TextRange companions (no value is used). */
object PackedSize { @JvmField val stability: Int = 0 }
object PackedOffset { @JvmField val stability: Int = 0 }
object TextRanges { @JvmField val stability: Int = 0 }
