/*
 * Packs many small zero-argument callbacks into one class: each instance stores a case number and
 * two captured objects, and invoke casts those objects to the types that case expects before
 * running that case's action. The class keeps no state beyond its three fields. Results either
 * come back from invoke or are written into the captured objects, such as Ref holders, maps,
 * listener collections or stored old scroll values.
 */
package app.callbacks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.i0_2
import app.channels.UpdateQueue
import app.collections.NodeVector
import app.collections.TextOverlayItem
import app.compose.ColorTokens
import app.compose.TimeSpan
import app.geometry.Sizes
import app.graphics.LayerSettings
import app.graphics.LayerUpdate
import app.layout.LayoutKeys
import app.layout.PlacementScope
import app.math.IntOffsets
import app.node.CoordinatesHolder
import app.compose.ModifierNode
import app.node.DelegatingNode
import app.node.MeasureDelegate
import app.node.NodeCoordinator
import app.node.NodeUtils
import app.node.PlacementRequest
import app.node.SemanticsModifier
import app.pipeline.Builders
import app.pipeline2.CoroutineScope
import app.pipeline2.MainDispatcherLoader
import app.platform.AccessibilityDelegate
import app.platform.ComposeView
import app.platform.ScrollObservationScope
import app.semantics.SemanticsConfig
import app.serialization.EnumDescriptor
import app.serialization.EnumSerializer
import app.serialization.GeneratedDescriptor
import app.state.ItemSink
import app.targets.ImageTarget
import util.Checks
import app.values.ValueNode
import app.video.BitmapVideoProcessor
import app.viewinterop.FactoryViewHolder
import editor.text.ItemActionCallback
import editor.text.OverlayEditor
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeIntrinsics

/**
 * The caseId picks the branch in invoke, and receiver and argument must have the types that branch
 * casts them to, or the cast throws ClassCastException; any caseId outside 0 to 13 runs the final
 * branch.
 */
class SwitchLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val receiver0 = receiver as Context
                val name = (argument as DirectAudioProcessor).name
                // The path is built under the application context's filesDir, so a name of
                // settings gives filesDir/datastore/settings.preferences_pb.
                val fileName = "$name.preferences_pb"
                return File(receiver0.applicationContext.filesDir, "datastore/$fileName")
            }
            1 -> {
                val dpState = receiver as TimeSpan?
                var result: TimeSpan? = dpState
                // A non-null receiver is returned as is; otherwise a value is computed only when
                // the holder's coordinates exist and are attached, and null is returned when they
                // are missing or detached.
                if (dpState == null) {
                    val viewHolder = argument as CoordinatesHolder
                    val launchJobOrNull = viewHolder.coordinates.let { if (it?.isAttached() == true) it else null }
                    if (launchJobOrNull != null) {
                        val size = Sizes.toSize(launchJobOrNull.size())
                        val tinted = ColorTokens.origin
                        result = com.bumptech.glide.c_2.H(tinted, size)
                    } else result = dpState
                }
                return result
            }
            2 -> {
                val resultRef = receiver as Ref.ObjectRef<Any?>
                val callback = argument as Function0<*>
                // The result goes into the shared ref rather than being returned, so the caller
                // reads resultRef.element after this lambda returns Unit.
                resultRef.element = callback.invoke()
                return Unit
            }
            3 -> {
                val itemActionCallback = receiver as ItemActionCallback
                val receiver0 = itemActionCallback.tracker
                val overlayEditor = argument as OverlayEditor
                // The lock covers both the removal and the emptiness check, so no listener can be
                // added between them.
                synchronized(receiver0.lock) {
                    // remove returns false for an editor that was not registered, so stopTracking
                    // runs only on the call that removes the last listener.
                    if (receiver0.listeners.remove(overlayEditor) && receiver0.listeners.isEmpty()) {
                        receiver0.stopTracking()
                    }
                }
                return Unit
            }
            4 -> {
                val items = receiver as TextOverlayItem
                val sink = argument as ItemSink
                val content = items.content
                val size = items.size
                // Only the first size entries of content are copied, in order; a size of 0 adds
                // nothing, and a null entry in that range throws NullPointerException from the
                // non-null assertion.
                for (i in 0 until size) {
                    sink.add(content[i]!!)
                }
                return Unit
            }
            5 -> {
                val requestBuilder = argument as com.bumptech.glide.k_2
                val bitmapVideoProcessor = receiver as BitmapVideoProcessor
                val multiGifRequest = bitmapVideoProcessor.requestBuilder
                // Nothing happens unless the processor still holds the request builder captured
                // here, and the check below requires that no job is stored yet.
                if (multiGifRequest == requestBuilder) {
                    Checks.verify("", bitmapVideoProcessor.job == null)
                    val scope = bitmapVideoProcessor.scope()
                    // The coroutine runs in the processor's scope context plus the main immediate
                    // dispatcher, and its job is kept on the processor so the check above sees it
                    // on a later call.
                    val immediate = MainDispatcherLoader.dispatcher.immediate
                    bitmapVideoProcessor.job = Builders.launch(
                        CoroutineScope((scope as CoroutineScope).context.plus(immediate)),
                        null,
                        i0_2(bitmapVideoProcessor, requestBuilder, null, 12),
                        3
                    )
                }
                return Unit
            }
            6 -> {
                val requestManager = receiver as com.bumptech.glide.m_2
                val target = argument as ImageTarget
                requestManager.f(target)
                return Unit
            }
            7 -> {
                // Visits the semantics nodes (kind bit 8) and applies them to the configuration in ref
                val layoutNode = receiver as androidx.compose.ui.node.a_2
                val nodes = layoutNode.w
                val ref = argument as Ref.ObjectRef<Any?>
                // The aggregate kind set lets the whole chain be skipped when no node in it has
                // the bit.
                if (((nodes.headNode as ModifierNode).aggregateKindSet and 8) != 0) {
                    // Walks from the head along child links; each node whose own kind set has the
                    // bit is searched together with its delegates.
                    var node: ModifierNode? = nodes.headNode as ModifierNode
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var mask: ModifierNode? = node
                            var stack: NodeVector? = null
                            while (mask != null) {
                                if (mask is SemanticsModifier) {
                                    // Merging starts a fresh configuration that replaces whatever
                                    // ref held, so later nodes in the walk write into the new one.
                                    if (mask.shouldMergeDescendants()) {
                                        val config = SemanticsConfig()
                                        ref.element = config
                                        config.mergeDescendants = true
                                    }
                                    // ref.element must already hold a SemanticsConfig here unless
                                    // this node merged descendants, since the cast fails on null.
                                    if (mask.shouldClearDescendants()) {
                                        (ref.element as SemanticsConfig).clearing = true
                                    }
                                    mask.applySemantics(ref.element as SemanticsConfig)
                                } else if ((mask.kindSet and 8) != 0 && mask is DelegatingNode) {
                                    // A single delegate with the bit becomes the next node
                                    // directly; with two or more, the current candidate and each
                                    // further match are pushed, so matches A, B and C put A, B and
                                    // C on the stack.
                                    var delegate2: ModifierNode? = mask.delegate
                                    var count = 0
                                    while (delegate2 != null) {
                                        if ((delegate2.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                mask = delegate2
                                            } else {
                                                if (stack == null) stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                if (mask != null) {
                                                    stack.add(mask)
                                                    mask = null
                                                }
                                                stack.add(delegate2)
                                            }
                                        }
                                        delegate2 = delegate2.next
                                    }
                                    // Exactly one match continues with that delegate without using
                                    // the stack; with none or several the next node is popped, and
                                    // the loop ends when the pop yields null.
                                    if (count == 1) continue
                                }
                                mask = NodeUtils.pop(stack)
                            }
                        }
                        node = node.child
                    }
                }
                return Unit
            }
            8 -> {
                // Places the outer coordinator, through its layer block when one is set
                val measureDelegate = receiver as MeasureDelegate
                val lookaheadDelegate = measureDelegate.outerCoordinator().lookaheadDelegate
                val placementScope = lookaheadDelegate?.placementScope
                    ?: (NodeUtils.requireOwner(measureDelegate.layoutNode) as ComposeView).placementScope
                val request = argument as PlacementRequest
                val placementAnimation = request.layerBlock
                // Without a layer block the coordinator is placed at the requested position; with
                // one, the position is first shifted by the coordinator's apparent offset.
                if (placementAnimation == null) {
                    PlacementScope.placeAt(measureDelegate.outerCoordinator(), request.position, request.zIndex)
                } else {
                    val nodeCoordinator = measureDelegate.outerCoordinator()
                    val position = request.position
                    val offset = nodeCoordinator.apparentOffset
                    // Each packed value holds x in the high 32 bits and y in the low 32 bits, and
                    // the halves are added separately, so position (10, 20) with offset (3, -1) is
                    // placed at (13, 19).
                    nodeCoordinator.placeWithLayer(
                        IntOffsets.pack(
                            (position shr 32).toInt() + (offset shr 32).toInt(),
                            (position and 0xFFFFFFFFL).toInt() + (offset and 0xFFFFFFFFL).toInt()
                        ),
                        request.zIndex,
                        placementAnimation
                    )
                }
                return Unit
            }
            9 -> {
                val coordinator = receiver as NodeCoordinator
                val settings = argument as LayerSettings
                coordinator.updateLayer(settings)
                return Unit
            }
            10 -> {
                val serializer = receiver as EnumSerializer
                val string = argument as String
                val values = serializer.values
                // The descriptor gets the given name and the number of enum values, and elements
                // are added in values order, so element index i names values[i].
                val descriptor: GeneratedDescriptor = EnumDescriptor(string, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                return descriptor
            }
            11 -> {
                val composeView = receiver as ComposeView
                val viewGroup: ViewGroup = composeView.`getAndroidViewsHandler$ui_release`()
                val view = argument as FactoryViewHolder
                // removeViewInLayout takes the view out of the handler group without requesting a
                // layout pass.
                viewGroup.removeViewInLayout(view)
                val layoutNodeToHolder = composeView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                // The holder-to-node entry goes first because the layout node it returns is the
                // key for the reverse map; a view with no entry makes the reverse removal use
                // null.
                val removedNode = composeView.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(view)
                TypeIntrinsics.asMutableMap(layoutNodeToHolder).remove(removedNode)
                // The importance goes back to auto, resetting what the holder had.
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
                return Unit
            }
            12 -> {
                // Reports how far each scroll axis moved since the last observation
                val accessibilityDelegate = argument as AccessibilityDelegate
                val layoutState = receiver as ScrollObservationScope
                val getxValue = layoutState.horizontalScrollAxisRange
                val getyValue = layoutState.verticalScrollAxisRange
                val prevx = layoutState.oldXValue
                val prevy = layoutState.oldYValue
                var deltax = 0.0f
                var deltay = 0.0f
                // A delta needs both a current range and a previous value, so an axis's first
                // observation reports nothing; an old x of 100 and a current 130 give deltax 30.
                if (getxValue != null && prevx != null) {
                    deltax = getxValue.value.invoke() - prevx
                }
                if (getyValue != null && prevy != null) {
                    deltay = getyValue.value.invoke() - prevy
                }
                if (deltax != 0f || deltay != 0f) {
                    val virtualId = accessibilityDelegate.semanticsNodeIdToVirtualId(layoutState.semanticsNodeId)
                    val rectInfoBefore = accessibilityDelegate.currentSemanticsNodes()[accessibilityDelegate.focusedVirtualViewId]
                    if (rectInfoBefore != null) {
                        // Refreshing the focused node's screen bounds is best effort: an
                        // IllegalStateException there is ignored and the update continues.
                        try {
                            accessibilityDelegate.focusedNodeInfo?.setBoundsInScreen(accessibilityDelegate.boundsInScreen(rectInfoBefore))
                        } catch (_: IllegalStateException) {}
                    }
                    accessibilityDelegate.view.invalidate()
                    val rectInfoAfter = accessibilityDelegate.currentSemanticsNodes()[virtualId]
                    // Pending scroll events are recorded under the scrolled node's virtual id only
                    // when that id still maps to a node with a layout node, which then gets the
                    // subtree change notice.
                    if (rectInfoAfter != null) {
                        val newLayoutNode = rectInfoAfter.semanticsNode
                        if (newLayoutNode != null) {
                            val node = newLayoutNode.layoutNode
                            if (node != null) {
                                getxValue?.let {
                                    accessibilityDelegate.pendingHorizontalScrollEvents[virtualId] = it
                                }
                                getyValue?.let {
                                    accessibilityDelegate.pendingVerticalScrollEvents[virtualId] = it
                                }
                                accessibilityDelegate.notifySubtreeChanged(node)
                            }
                        }
                    }
                }

                // The current values become the old ones on every call, even without an event, so
                // the next delta is measured from this observation.
                getxValue?.let {
                    layoutState.oldXValue = it.value.invoke()
                }
                getyValue?.let {
                    layoutState.oldYValue = it.value.invoke()
                }
                return Unit
            }
            13 -> {
                val queue = receiver as UpdateQueue
                val update = argument as LayerUpdate
                queue.enqueue(update)
                return Unit
            }
            else -> {
                // The fallback reads the node's value for LayoutKeys.KEY into the ref and returns
                // Unit.
                val valueNode = argument as ValueNode
                val ref = receiver as Ref.ObjectRef<Any?>
                ref.element = NodeUtils.readValue(valueNode, LayoutKeys.KEY)
                return Unit
            }
        }
    }
}
