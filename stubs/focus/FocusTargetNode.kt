// Stand-in for Compose UI's internal FocusTargetNode and its FocusStateImpl: a modifier node with
// a focus state and an optional coordinator. Nothing is focused in the stand-in.
package focus

import app.compose.ModifierNode
import nodes.NodeCoordinator

/** Active, ActiveParent, Captured, Inactive (in that order, as the ordinals are read). */
enum class FocusStateImpl { Active, ActiveParent, Captured, Inactive }

open class FocusTargetNode : ModifierNode() {
    @JvmField
    var focusStateImpl: FocusStateImpl = FocusStateImpl.Inactive

    @JvmField
    var coordinator: NodeCoordinator? = null

    fun focusState(): FocusStateImpl = focusStateImpl
}
