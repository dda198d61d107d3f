// Stand-in for Compose UI's internal node traversal helpers (NodeKind / DelegatableNode
// extensions), its NodeCoordinator and LayoutNode. The stand-in has no layout tree, so a node has
// no layout children.
package nodes

import androidx.compose.ui.geometry.Rect
import app.compose.ModifierNode
import vectors.MutableVector

object NodeTraversal {
    /** Adds the heads of the layout children of [node]'s layout node: none in the stand-in. */
    @JvmStatic
    fun addLayoutNodeChildren(branches: MutableVector<ModifierNode>, node: ModifierNode) {
    }

    /** Removes and returns the last node of [stack], or null when it is null or empty. */
    @JvmStatic
    fun pop(stack: MutableVector<ModifierNode>?): ModifierNode? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
}

open class LayoutNode {
    @JvmField
    var attached: Boolean = false

    @JvmField
    var placed: Boolean = false

    /** isAttached */
    fun C(): Boolean = attached

    /** isPlaced */
    fun B(): Boolean = placed
}

open class NodeCoordinator {
    @JvmField
    var layoutNode: LayoutNode? = null

    @JvmField
    var bounds: Rect = Rect.Zero

    @JvmField
    var parent: NodeCoordinator? = null

    /** The bounds of [other] in this coordinator's space (the stand-in keeps root-relative bounds). */
    fun localBoundingBoxOf(other: NodeCoordinator, clipBounds: Boolean): Rect = other.bounds
}
