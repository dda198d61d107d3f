/*
 * Acts as a one-argument callback whose id chooses the branch, and that branch casts owner and the
 * argument to its own types, so an owner that does not fit its id fails with ClassCastException.
 * Branches forward pointer events, issue numbered state snapshots, record state reads, draw,
 * detach stores, consume drag scrolling and settle a completer's future. Ids 0 to 10 each have a
 * branch, and any other value, negatives included, lands in the else branch. Most branches return
 * Unit, but id 1 returns a snapshot, ids 5 and 10 return true and id 9 returns a distance.
 */
package app.pipeline

import app.callbacks.ChangeCallback
import app.collection.Entries
import app.compat.ResourceUtils
import app.completion.Completer
import app.flow.FlowItem
import app.host.Host
import app.input.PointerEvent
import app.pipeline2.PipelineState
import app.pipeline2.SeekController
import app.render.Canvas
import app.render.RenderTarget
import app.render.Renderer
import app.requests.RequestExecutor
import app.scroll.ScrollLayout
import app.scroll.ScrollSnapshot
import app.state.StateHolder
import app.state.StateIds
import app.state.StateRegistry
import app.state.StateSnapshot
import app.store.Failure
import app.store.Store
import app.stream.Stream
import timing.TimeSpan
import utils.MathUtils
import java.util.concurrent.CancellationException

// One class for several callbacks; id selects which body runs
class DispatchLambda(val owner: Any?, val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val event = p1 as PointerEvent?
                val context = owner as ReqGestureHandler2
                if (context.enabled) {
                    context.onEvent.invoke(event)
                    // enabled is read again after onEvent runs, so if that callback turns the
                    // handler off, the parent callback is not called for this event.
                    val parent = if (context.enabled) {
                        context.resolve(CallbackKeys.PARENT) as ((PointerEvent?) -> Unit)?
                    } else {
                        null
                    }
                    parent?.invoke(event)
                }
                return Unit
            }

            1 -> {
                val ids = p1 as StateIds?
                val nextId = synchronized(StateRegistry.lock) {
                    // The post-increment hands out the old value and advances the counter inside
                    // the shared lock, so concurrent callers get distinct snapshot ids.
                    StateRegistry.nextId++
                }
                return StateSnapshot(nextId, ids, owner as ((Any) -> Unit)?)
            }

            2 -> {
                val holder = owner as StateHolder
                synchronized(holder.lock) {
                    // Both currentMap and its scope must be set when this runs, otherwise the
                    // non-null assertions throw NullPointerException.
                    val current = holder.currentMap!!
                    val scope = current.scope!!
                    val token = current.token
                    var reads = current.reads
                    // The read list is created on the first read and stored under its scope, so
                    // later reads in the same scope add to the same list.
                    if (reads == null) {
                        reads = Entries()
                        current.reads = reads
                        current.scopeReads.put(scope, reads)
                    }
                    current.recordRead(p1, token, scope, reads)
                }
                return Unit
            }

            3 -> {
                val item = p1 as FlowItem
                val callback = owner as ChangeCallback
                val offset = ResourceUtils.getConstrainedSize(item, false)
                callback.invoke(item, TimeSpan(offset))
                // The item is consumed only after the callback has received it together with its
                // constrained size.
                item.consume()
                return Unit
            }

            4 -> {
                val thing = owner as PipelineState
                thing.pointer.event = p1 as PointerEvent?
                return Unit
            }

            5 -> {
                val value = (p1 as TimeSpan).value
                val state = owner as SeekController
                state.onSeek.invoke(TimeSpan(value))
                return true
            }

            6 -> {
                Renderer.render(p1 as Canvas, (owner as RenderTarget).value)
                return Unit
            }

            7 -> {
                val error = p1 as Throwable?
                if (error != null) {
                    val store = owner as Store
                    store.errors.emit(null, Failure(error))
                }
                synchronized(Store.LOCK) {
                    // INSTANCES is keyed by the store file's absolute path and changed only under
                    // Store.LOCK.
                    Store.INSTANCES.remove((owner as Store).file().absolutePath)
                }
                return Unit
            }

            8 -> {
                (owner as Stream).hasErrors = true
                return Unit
            }

            9 -> {
                val amount = (p1 as Number).toFloat()
                val store = owner as ScrollSnapshot
                val layoutState = store.layoutState

                // The drag amount is negated. For example, an amount of 10 becomes -10, and if the
                // view cannot scroll backward it becomes 0, so nothing is consumed.
                var scrollAxisRange = -amount
                if (scrollAxisRange < 0f && !store.canScrollBackward() || scrollAxisRange > 0f && !store.canScrollForward()) {
                    scrollAxisRange = 0f
                } else {
                    val pendingScroll = store.pendingScroll
                    // On entry the pending scroll must be within half a pixel of zero, otherwise
                    // IllegalStateException is thrown.
                    if (!(Math.abs(pendingScroll) <= 0.5f)) {
                        throw IllegalStateException(("entered drag with non-zero pending scroll: $pendingScroll").toString())
                    }

                    store.pendingScroll = pendingScroll + scrollAxisRange
                    // A layout pass is tried only once the accumulated value passes half a pixel.
                    // A pending 0.3 plus 0.1 gives 0.4, which stays pending and is not applied.
                    if (Math.abs(store.pendingScroll) > 0.5f) {
                        val layout = layoutState.value as ScrollLayout
                        val before = store.pendingScroll
                        val delta = MathUtils.round(before)
                        val secondary = store.secondaryLayout
                        val canScroll = layout.tryApplyScroll(delta, !store.isReversed)
                        // The secondary layout is tried only after the primary one accepted the
                        // rounded delta.
                        val canScroll2 = if (canScroll && secondary != null) {
                            secondary.tryApplyScroll(delta, true)
                        } else {
                            canScroll
                        }
                        if (canScroll2) {
                            store.applyLayout(layout, store.isReversed, true)
                            store.layoutTarget.value = Unit
                            // before minus the remaining pendingScroll is the part of the scroll
                            // that the layout pass took up.
                            store.notifyScroll(before - store.pendingScroll, layout)
                        } else {
                            store.layoutNode?.k()
                            store.notifyScroll(before - store.pendingScroll, layoutState.value as ScrollLayout)
                        }
                    }

                    // Whatever could not be consumed is taken off the distance
                    if (!(Math.abs(store.pendingScroll) <= 0.5f)) {
                        // For example, a range of -10 with -3 left pending becomes -7, so the
                        // method returns 7.
                        scrollAxisRange -= store.pendingScroll
                        store.pendingScroll = 0f
                    }
                }

                return -scrollAxisRange
            }

            10 -> {
                (p1 as Host).attach(owner as RequestExecutor)
                return true
            }

            else -> {
                val error = p1 as Throwable?
                val future = (owner as Completer).future
                if (error == null) {
                    // A null error requires the future to be done already, otherwise require
                    // throws IllegalArgumentException.
                    require(future.isDone)
                } else if (error is CancellationException) {
                    future.cancel(true)
                } else {
                    // Only one level of cause is unwrapped, and the error itself is used when it
                    // has no cause.
                    future.setException(error.cause ?: error)
                }
                return Unit
            }
        }
    }
}
