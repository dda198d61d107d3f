/*
 * Gives each kind its own single-argument callback object; invoke casts the argument to the type
 * that kind expects and runs one layout or layer action on it. Kind 0 requests a remeasure, kind 1
 * invalidates a layer if one exists, kind 2 re-reads layer parameters and queues a measure when
 * they changed, kind 3 refreshes a valid observer's target, and kinds 4 to 10 act on an a_2 only
 * when its B() returns true. An argument of any other type makes the cast throw
 * ClassCastException.
 */
package app.compose

import androidx.compose.ui.node.a_2
import kotlin.jvm.internal.Lambda
import results.UnitResult
import tracking.NodeSet
import util.Holder
import view.OwnerView

/* Single-argument callbacks that schedule layout work; [kind] selects the action. */
class LayoutCallbacks(arity: Int, kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    @JvmField
    val kind: Int = kind

    /**
     * Only kind picks the branch, whatever the constant's name says, and every branch returns
     * UnitResult.INSTANCE.
     */
    override fun invoke(owner: Any?): Any? {
        when (kind) {
            0 ->
                (owner as LayoutEntry).requestRemeasure()
            1 ->
                (owner as LayerCoordinator).layer?.invalidate()
            2 -> {
                val node = owner as LayerCoordinator
                // A detached coordinator is skipped, so neither its layer parameters nor the
                // measure queue change.
                if (node.isAttached()) {
                    val before = node.layerSnapshot
                    if (before == null) {
                        node.updateLayerParameters(true)
                    } else {
                        // Copy the old values, update, then react only if something changed.
                        val before2 = LayerCoordinator.scratchSnapshot
                        // scratchSnapshot is one shared object, so it must be filled and compared
                        // within this branch with nothing writing it in between; if
                        // updateLayerParameters changes only fourth, the comparison still sees the
                        // old fourth here and the node is queued.
                        before2.first = before.first
                        before2.second = before.second
                        before2.third = before.third
                        before2.fourth = before.fourth
                        node.updateLayerParameters(true)
                        if (before2.first != before.first || before2.second != before.second ||
                            before2.third != before.third || before2.fourth != before.fourth
                        ) {
                            val layoutNode = node.layoutNode
                            val delegate = layoutNode.x
                            val itemCount = delegate.childCount
                            // Only nodes with children get this step: a pending measure or layout
                            // first triggers P(false), then the measure pass marks the children
                            // dirty.
                            if (itemCount > 0) {
                                if (delegate.measurePending || delegate.layoutPending) layoutNode.P(false)
                                delegate.measurePass.markChildrenDirty()
                            }
                            val root = layoutNode.i_2
                            // With no i_2 the node is not queued; otherwise it joins the owner
                            // view's pending NodeSet, E is set and scheduleMeasure(null) requests
                            // a measure pass.
                            if (root != null) {
                                val ownerView = root as OwnerView
                                ((ownerView.measureScheduler.pending as Holder).value as NodeSet)
                                    .add(layoutNode)
                                layoutNode.E = true
                                ownerView.scheduleMeasure(null)
                            }
                        }
                    }
                }
            }
            3 -> {
                val releaseable = owner as ObserverEntry
                if (releaseable.isValid()) releaseable.target.refresh()
            }
            4 -> {
                val node = owner as a_2
                if (node.B()) node.P(false)
            }
            5 -> {
                val node = owner as a_2
                if (node.B()) node.P(false)
            }
            6 -> {
                val node = owner as a_2
                if (node.B()) node.N(false)
            }
            7 -> {
                val node = owner as a_2
                if (node.B()) node.N(false)
            }
            8 -> {
                val node = owner as a_2
                if (node.B()) a_2.O(node, false, 3)
            }
            9 -> {
                val node = owner as a_2
                if (node.B()) a_2.Q(node, false, 3)
            }
            else -> {
                val node = owner as a_2
                if (node.B()) node.z()
            }
        }
        return UnitResult.INSTANCE
    }

    companion object {
        /**
         * Every constant has arity 1, and kinds 0 to 10 map in order onto the branches of invoke.
         */
        @JvmField val ON_OWNER_CLOSE = LayoutCallbacks(1, 0)
        @JvmField val INVALIDATE_LAYER = LayoutCallbacks(1, 1)
        @JvmField val SYNC_NODE_STATE = LayoutCallbacks(1, 2)
        @JvmField val ON_NODE_DETACH = LayoutCallbacks(1, 3)
        @JvmField val ON_NODE_ATTACH = LayoutCallbacks(1, 4)
        @JvmField val ON_LAYOUT_REQUEST = LayoutCallbacks(1, 5)
        @JvmField val ON_MEASURE_REQUEST = LayoutCallbacks(1, 6)
        @JvmField val ON_PLACE_REQUEST = LayoutCallbacks(1, 7)
        @JvmField val ON_SIZE_CHANGE = LayoutCallbacks(1, 8)
        @JvmField val ON_DRAW_REQUEST = LayoutCallbacks(1, 9)
        @JvmField val ON_SEMANTICS_CHANGE = LayoutCallbacks(1, 10)
    }
}
