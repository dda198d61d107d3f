/*
 * Places the outer coordinator's placeable at a packed Long offset when invoked. If the layout
 * node has a lookahead root, the scope is the wrapped coordinator's own placementScope; otherwise
 * it is that coordinator's lookahead delegate's scope. A null at any step on that path falls back
 * to the owner view's scope.
 */
package app.compose

import kotlin.jvm.internal.Lambda
import placement.PlacementScope
import results.UnitResult
import view.OwnerView

class PlacePlaceable(
    node: LayoutDelegate,
    owner: NodeOwner,
    offset: Long,
) : Lambda<Any?>(0), Function0<Any?> {
    @JvmField
    val node: LayoutDelegate = node

    @JvmField
    val owner: NodeOwner = owner

    @JvmField
    val offset: Long = offset

    override fun invoke(): Any? {
        val coordinator = node
        // Falls back to the owner's placement scope when none is found.
        val scope =
            if (LayoutNodes.hasLookaheadRoot(coordinator.layoutNode)) {
                coordinator.outerCoordinator().wrapped?.placementScope
            } else {
                coordinator.outerCoordinator().wrapped?.lookaheadDelegate()?.placementScope
            }
                ?: (owner as OwnerView).placementScope
        PlacementScope.place(scope, coordinator.outerCoordinator().placeable(), offset)
        return UnitResult.INSTANCE
    }
}
