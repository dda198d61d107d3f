/*
 * Implements four coroutine bodies as one suspend lambda, where kind picks the body and receiver
 * holds the object it works on. invoke calls create to build a fresh instance carrying the scope
 * argument, then runs that instance's invokeSuspend. label records where to resume, and scope
 * keeps the receiver scope across suspensions. Kind 0 mirrors multi-pointer events into a
 * MutableState, kind 1 yields a view and its descendants into a sequence, kind 2 follows one
 * pressed pointer in a PointerTracker, and kind 3 turns unconsumed events into scrolls launched on
 * a WheelScrollNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package talreto

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.dp
import androidx.core.view.descendants
import gestures.WheelScrollBlock
import gestures.WheelScrollNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.PointerTracker

/** Suspends until the next pointer event of the main pass. */
private val awaitMainPassEvent: suspend AwaitPointerEventScope.() -> Any? = {
    awaitPointerEvent(PointerEventPass.Main)
}

/** Suspends until the first pointer goes down. */
private val awaitFirstPointerDown: suspend AwaitPointerEventScope.() -> Any? = {
    awaitFirstDown(requireUnconsumed = false)
}

/**
 * Coroutine body with a receiver argument; [kind] selects which body runs and what [receiver] holds.
 */
class SuspendBlock(
    @JvmField val receiver: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int
) : SuspendLambda(2, continuation as Continuation<Any?>?), (Any?, Any?) -> Any? {

    /**
     * Resume point: 0 before the first run, then 1 or 2 after a suspension. Any other value
     * reaches the error branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Holds the scope passed to create so a resumed call can recover it. Kind 1 clears it once it
     * is no longer needed.
     */
    @JvmField
    var scope: Any? = null

    /**
     * Any kind above 2 falls through to the wheel variant and is recreated as kind 3. A receiver
     * of the wrong type throws ClassCastException.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> {
                SuspendBlock(receiver as MutableState<*>, completion, 0).also { it.scope = value }
            }

            1 -> {
                SuspendBlock(receiver as View, completion, 1).also { it.scope = value }
            }

            2 -> {
                SuspendBlock(receiver as PointerTracker, completion, 2).also { it.scope = value }
            }

            else -> {
                SuspendBlock(receiver as WheelScrollNode, completion, 3).also { it.scope = value }
            }
        } as Continuation<Unit>
    }

    /**
     * The kind 0 and kind 3 bodies only ever suspend or throw, so invoke returns
     * COROUTINE_SUSPENDED for them directly. Kinds 1 and 2 pass back the body's own result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                (create(p1 as AwaitPointerEventScope, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }

            1 -> {
                (create(p1 as SequenceScope<*>, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))
            }

            2 -> {
                (create(p1 as AwaitPointerEventScope, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))
            }

            else -> {
                (create(p1 as AwaitPointerEventScope, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val pointerScope = scope as AwaitPointerEventScope
                var event: Any?
                when (label) {
                    // First run: awaits a Main-pass event. When one is ready at once, the loop
                    // below handles it without suspending.
                    0 -> {
                        result.getOrThrow()
                        scope = pointerScope
                        label = 1
                        event = awaitMainPassEvent.startCoroutineUninterceptedOrReturn(pointerScope, this)
                        if (event === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    // Resumed with the event that was awaited.
                    1 -> {
                        event = result.getOrThrow()
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // For example, one finger gives one change and stores false, while a second finger
                // gives two changes and stores true. The loop keeps going while events arrive
                // without suspending.
                do {
                    val bottomBarHidden: Boolean = (event as PointerEvent).changes.size >= 2
                    (receiver as MutableState<Boolean>).value = bottomBarHidden
                    scope = pointerScope
                    label = 1
                    event = awaitMainPassEvent.startCoroutineUninterceptedOrReturn(pointerScope, this)
                } while (event !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }

            1 -> {
                val view = receiver as View
                when (label) {
                    // Yields the receiver view first. This branch then reports suspension and
                    // continues at label 1 on resume.
                    0 -> {
                        result.getOrThrow()
                        val sequenceScope = scope as SequenceScope<View>
                        scope = sequenceScope
                        label = 1
                        val yieldView: suspend SequenceScope<View>.() -> Any? = { yield(view) }
                        yieldView.startCoroutineUninterceptedOrReturn(sequenceScope, this)
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        val sequenceScope = scope as SequenceScope<View>
                        result.getOrThrow()
                        // Only a ViewGroup adds more elements, by yielding its whole descendants
                        // sequence after itself. A plain View ends the sequence after one element.
                        if (view is ViewGroup) {
                            // The scope is cleared because label 2 needs nothing from it.
                            scope = null
                            label = 2
                            val yieldDescendants: suspend SequenceScope<View>.() -> Any? = {
                                yieldAll(view.descendants)
                            }
                            if (yieldDescendants.startCoroutineUninterceptedOrReturn(sequenceScope, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }

                    2 -> {
                        result.getOrThrow()
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            2 -> {
                val tracker = receiver as PointerTracker
                val pointerScope: AwaitPointerEventScope
                var event: Any?
                if (label == 2) {
                    pointerScope = scope as AwaitPointerEventScope
                    event = result.getOrThrow()
                } else {
                    val down: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            pointerScope = scope as AwaitPointerEventScope
                            scope = pointerScope
                            label = 1
                            // Unconsumed is not required, so a down that another handler already
                            // consumed still starts tracking.
                            down = awaitFirstPointerDown.startCoroutineUninterceptedOrReturn(pointerScope, this)
                            if (down === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }

                        1 -> {
                            pointerScope = scope as AwaitPointerEventScope
                            down = result.getOrThrow()
                        }

                        else -> {
                            error("call to 'resume' before 'invoke' with coroutine")
                        }
                    }
                    (down as PointerInputChange).also {
                        tracker.pointerId = it.id
                        tracker.position = it.position
                    }
                    scope = pointerScope
                    label = 2
                    event = awaitMainPassEvent.startCoroutineUninterceptedOrReturn(pointerScope, this)
                    if (event === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                do {
                    // Follow the tracked pointer while it stays down, otherwise the last pressed one.
                    val pressed = (event as PointerEvent).changes.filter { it.pressed }
                    // For example, if tracked pointer A is lifted while B stays down, find fails
                    // and B, the last pressed change, becomes the tracked pointer.
                    val change = pressed.find { tracker.pointerId?.value == it.id.value } ?: pressed.lastOrNull()

                    change?.also {
                        tracker.pointerId = it.id
                        tracker.position = it.position
                    }
                    // With no pointer pressed the gesture ends: the id is cleared, the last
                    // position is kept, and the block completes.
                    if (pressed.isEmpty()) {
                        tracker.pointerId = null
                        return Unit
                    }
                    scope = pointerScope
                    label = 2
                    event = awaitMainPassEvent.startCoroutineUninterceptedOrReturn(pointerScope, this)
                } while (event !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }

            else -> {
                val node = receiver as WheelScrollNode
                val pointerScope: AwaitPointerEventScope
                var event: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        pointerScope = scope as AwaitPointerEventScope
                        scope = pointerScope
                        label = 1
                        event = androidx.compose.foundation.gestures.a_2.a(pointerScope, this)
                        if (event === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        pointerScope = scope as AwaitPointerEventScope
                        event = result.getOrThrow()
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                do {
                    val changes = (event as PointerEvent).changes
                    // If any change is already consumed, the whole event passes through untouched.
                    if (changes.none { it.isConsumed }) {
                        // Requires a scroll config on the node; a null one throws
                        // NullPointerException.
                        node.scrollConfig!!

                        // Sums every change's scrollDelta. For example, (0, 1) and (0, 2) give (0,
                        // 3).
                        var scrollDelta = Offset.Zero
                        for (change in changes) {
                            scrollDelta += change.scrollDelta
                        }

                        // Each wheel step scrolls 64dp against the reported delta.
                        val delta = scrollDelta * -with(pointerScope) { 64.dp.toPx() }

                        // At density 2, 64dp is 128px, so (0, 3) becomes (0, -384). The scroll is
                        // launched in the node's own coroutine scope, so this loop does not wait
                        // for it.
                        node.coroutineScope.launch(
                            block = WheelScrollBlock(node.scrollLogic, delta, null, 0) as suspend CoroutineScope.() -> Unit
                        )
                        // Marks every change as consumed, so checks like the one above skip this
                        // event.
                        for (change in changes) {
                            change.consume()
                        }
                    }
                    scope = pointerScope
                    label = 1
                    event = androidx.compose.foundation.gestures.a_2.a(pointerScope, this)
                } while (event !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
        }
    }
}
