/*
 * Runs one of many unrelated coroutine bodies from a single suspend function object, picked by an
 * integer kind. The bodies cover deleting a result media item, handing work to a store or
 * executor, feeding constraint state into a channel, forwarding flows, starting billing flows,
 * animating, pointer gestures and scrolling, and session data and lifecycle messages. Each
 * constructor fixes kind and stores up to two untyped arguments. Each branch casts firstArg,
 * secondArg and the invoke receiver to the types it expects, so a kind paired with the wrong
 * arguments fails with ClassCastException. Every branch except kind 4 yields Unit.
 */
package app.result

import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.lifecycle.i0_2
import androidx.lifecycle.t_2
import androidx.lifecycle.u_2
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.BaseConstraintController
import app.aspect.LambdaDispatcher
import androidx.appcompat.app.AppCompatActivity
import app.billing.ui.BillingManager
import app.billing.ui.ClientBlock
import app.billing.ui.ProductAdapter
import app.billing.ui.PurchaseBlock
import app.callbacks.SwitchLambda
import app.client.RequestHolder
import app.compat.ResourceUtils
import app.media.util.ImageSizeCalculator
import app.media.util.SizeSource
import app.picker.ClipInfo
import app.player.PlayerBinder
import com.android.billingclient.api.ProductDetails
import app.events.Request
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import app.store.UriStoreHolder
import app.tasks.ClipLoadTask
import app.tasks.PointerTask
import app.util2.AppUtils
import app.permissions.RecoverableDeleteHandler
import app.permissions.UriDeleter
import com.selletra.video.editor.R
import com.selletra.video.result.MediaResultActivity
import androidx.core.net.toFile
import com.google.firebase.sessions.SessionDatastoreImpl
import com.google.firebase.sessions.SessionLifecycleClient
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.library.billing.BillingFreeTrialButton
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import composition.GestureLoop
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import drag.DragStartBlock
import gestures.DragTarget
import gestures.EventTracker
import gestures.GestureLoops
import gestures.PointerNode
import gestures.PressNode
import gestures.ScrollLogic
import gestures.ScrollNode
import gestures.SelectionNode
import handlers.HandlerLambda
import input.DragNode
import input.MutateBlock
import input.ScrollPriority
import input.TapNode
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import lambdas.BoundsProvider
import kotlin.jvm.internal.Ref
import metrics.IntPairs
import migrations.MigrationRunner
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import platform.PlatformSink
import pointer.PointerScope
import geometry.Offsets
import relocation.RelocationLocals
import relocation.RelocationNode
import relocation.RelocationParent
import com.bumptech.glide.request.target.SizeReadyCallback
import subscribers.DataCollectionSubscriber
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several launch sites; [kind] picks the body that runs.
 */
class CoroutineBlock : suspend (Any?) -> Any? {
    /**
     * Set once by a constructor and read only by the when in invoke; any value outside 0 to 27,
     * negatives included, falls to the migration branch.
     */
    @JvmField
    val kind: Int

    /**
     * Declared var, but invoke only reads it; it stays null under the two-argument constructor.
     */
    @JvmField
    var firstArg: Any?

    @JvmField
    val secondArg: Any?

    constructor(owner: UriStoreHolder, uri: Uri) {
        // Pins kind 3, so invoke hands uri to the holder's store and uses no receiver.
        kind = 3
        secondArg = owner
        firstArg = uri
    }

    constructor(firstArg: Any?, secondArg: Any?, kind: Int) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Leaves firstArg null, so it fits only kinds whose branch reads just secondArg and the
     * receiver, such as 5, 6, 15 or 18.
     */
    constructor(secondArg: Any?, kind: Int) {
        this.kind = kind
        this.firstArg = null
        this.secondArg = secondArg
    }

    /**
     * The receiver means something different per kind: a producer scope for 5, 6 and 9, a
     * collector for 10, the emitted value for 11, a coroutine scope for 15 and 22, and a pointer
     * scope for the gesture kinds.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            val activity = secondArg as MediaResultActivity
            val uri = firstArg as Uri?
            if (uri == null) {
                // A null uri only shows an error toast; the activity is left open.
                AppUtils.toastError()
            } else {
                // Suspends until deletion reports a Boolean. File uris are deleted directly on
                // disk; other uris go through UriDeleter, whose Int result counts as success when
                // it is zero or more. An exception goes to RecoverableDeleteHandler, which is
                // given the continuation so it can resume it.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val delete = UriDeleter(uri)
                    val onError = RecoverableDeleteHandler(activity, continuation, delete)
                    try {
                        if (AppUtils.isFileUri(uri)) {
                            continuation.resume(uri.toFile().delete())
                        } else {
                            continuation.resume((delete.invoke() as Int) >= 0)
                        }
                    } catch (e: Exception) {
                        onError.invoke(e)
                    }
                }
                // Runs once the deletion has resumed, whatever it reported, because the Boolean
                // result is discarded.
                activity.finishAfterDelay()
            }
            Unit
        }
        1 -> {
            val lifecycle = (firstArg as u_2).a
            // Dispatchers.Main.immediate runs the block without a new dispatch when the caller is
            // already on the main thread; this call waits until the block completes.
            withContext(Dispatchers.Main.immediate, i0_2(lifecycle, secondArg as i0_2, null, 0) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        2 -> {
            val node = firstArg as RelocationNode
            // A parent supplied through the local wins; without one the node's default parent is
            // used.
            var parent = node.readLocal(RelocationLocals.parent) as RelocationParent?
            if (parent == null) {
                parent = node.defaultParent
            }
            val coordinates = node.coordinates
            // Missing or detached coordinates skip the reveal, so the parent is never asked to
            // bring a node into view when that node is not in the layout.
            if (coordinates != null && coordinates.isAttached) {
                parent.revealChild(coordinates, secondArg as BoundsProvider)
            }
            Unit
        }
        3 -> {
            (secondArg as UriStoreHolder).store.process(firstArg as Uri)
            Unit
        }
        // Returns whatever execute returns, the only branch that does not yield Unit.
        4 -> (firstArg as RequestHolder).executor.execute(secondArg as Request)
        5 -> {
            // Runs as a channel producer. It registers a listener with the controller's tracker,
            // sends the current constraint state, and stays suspended in awaitClose. When the
            // channel closes, cleanup is delegated to SwitchLambda with the controller and the
            // listener.
            val scope = receiver as ProducerScope<ConstraintsState>
            val controller = secondArg as BaseConstraintController<Any?>
            val listener = f8.b_2(controller, scope)
            val tracker = controller.tracker
            // The tracker lock makes the add, the first-listener start and the read of
            // currentState one step relative to other code holding the same lock.
            synchronized(tracker.lock) {
                // If the listener is already registered, add returns false and no state is sent.
                if (tracker.listeners.add(listener)) {
                    // Only the first listener reads the system state and starts tracking; later
                    // listeners reuse the cached currentState.
                    if (tracker.listeners.size == 1) {
                        tracker.currentState = tracker.readSystemState()
                        Logger.get().debug(
                            g8.f_2.a,
                            tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                        )
                        tracker.startTracking()
                    }
                    // A true result from isConstrained means the constraint is not met, so it maps
                    // to ConstraintsNotMet carrying the controller's reason.
                    val state = if (controller.isConstrained(tracker.currentState)) {
                        ConstraintsState.ConstraintsNotMet(controller.reason)
                    } else {
                        ConstraintsState.ConstraintsMet
                    }
                    // trySend is used because a suspending send cannot sit inside a synchronized
                    // block; its result is not checked, so a refused send is dropped.
                    scope.trySend(state)
                }
            }
            scope.awaitClose { SwitchLambda(3, secondArg, listener).invoke() }
            Unit
        }
        6 -> {
            // Each item is passed into the producer channel, and send suspends while the channel
            // is full, which slows collection of the source flow.
            val producer = receiver as ProducerScope<Any?>
            (secondArg as Flow<Any?>).collect { producer.send(it) }
            Unit
        }
        7 -> {
            val activity = (firstArg as ProductAdapter).activity
            val product = secondArg as ProductDetails
            // Waits for the billing connection and then runs the purchase block. The result is
            // cast to Boolean, and false shows the operation-failure toast.
            val succeeded = BillingManager.awaitConnectionThen(PurchaseBlock(activity, product, activity, null))
            if (!(succeeded as Boolean)) {
                AppUtils.toast(0, ResourceUtils.getString(R.string.operation_failure))
            }
            Unit
        }
        8 -> {
            val billingFreeTrialButton = firstArg as BillingFreeTrialButton
            val state = secondArg as AppCompatActivity
            // The connection result is ignored here, so any feedback depends on the callback
            // handed to ClientBlock.
            val callback = LambdaDispatcher(8, billingFreeTrialButton, state)
            BillingManager.awaitConnectionThen(ClientBlock(callback, null))
            Unit
        }
        9 -> {
            (secondArg as hk.e_2).c(receiver as ProducerScope<Any?>)
            Unit
        }
        10 -> {
            (secondArg as hk.f_2).f(receiver as FlowCollector<Any?>)
            Unit
        }
        // Emits the receiver itself as the value into the collector held in secondArg.
        11 -> {
            (secondArg as FlowCollector<Any?>).emit(receiver)
            Unit
        }
        12 -> {
            // The Animatable is read from the shared reference when this runs, so whatever it
            // holds now is animated to 0 with the given spec; animateTo suspends until the
            // animation ends or is cancelled.
            val animated = (firstArg as Ref.ObjectRef<*>).element as Animatable<Float, AnimationVector1D>
            animated.animateTo(0.0f, secondArg as AnimationSpec<Float>)
            Unit
        }
        13 -> {
            val player = secondArg as SimpleMediaPlayer
            val clip = firstArg as ClipInfo
            // The clip load task is started before the player is bound to the clip and tagged with
            // it.
            AppUtils.withBackground(ClipLoadTask(2, null, clip))
            PlayerBinder.bind(clip, player)
            player.setTag(clip)
            Unit
        }
        // Writes every item into the state, so it holds the latest value; collect returns only
        // when the flow completes.
        14 -> (firstArg as Flow<Any?>).collect { (secondArg as MutableState<Any?>).value = it }
        15 -> {
            val scope = receiver as CoroutineScope
            val calculator = secondArg as ImageSizeCalculator
            // Suspends until the pending size arrives, then stores it and takes the queued
            // listeners as one step under the lock.
            val size = (calculator.source as SizeSource).pending.await()
            // the lock is the receiving scope, as in the original body
            val listeners = synchronized(scope) {
                calculator.size = size
                val copy = ArrayList(calculator.pendingListeners)
                calculator.pendingListeners.clear()
                copy
            }
            // Callbacks run on the copy after the lock is released, so a callback that touches
            // pendingListeners does not change the list being iterated.
            for (listener in listeners) {
                (listener as SizeReadyCallback).onSizeReady(size.width, size.height)
            }
            Unit
        }
        16 -> {
            val host = firstArg as Recomposer
            val view = secondArg as View
            try {
                // Waits for the first state ordered at or below ShuttingDown, meaning shutting
                // down or shut down.
                host.currentState.first { it <= Recomposer.State.ShuttingDown }
            } finally {
                // The finally block also runs on cancellation. The view's context is cleared only
                // while it still points at this recomposer, so a newer context set meanwhile is
                // kept.
                if (view.compositionContext === host) {
                    view.compositionContext = null
                }
            }
            Unit
        }
        17 -> (firstArg as Flow<Any?>).collect(gk.l_2(secondArg as PlatformSink, 3))
        18 -> {
            val scope = receiver as PointerScope
            val node = secondArg as DragNode
            // size and offsets are two ints packed into one long
            val size = scope.size
            // For a 201 by 100 size, the high half gives 201/2 = 100 and the low half 100/2 = 50,
            // so the drag position starts at (100, 50). Integer division drops the odd pixel.
            val center = IntPairs.pack((size shr 32).toInt() / 2, (size and 0xffffffffL).toInt() / 2)
            node.position.value = Offsets.fromInts((center shr 32).toInt(), (center and 0xffffffffL).toInt())
            val onStart = DragStartBlock(node, null)
            val onEvent = HandlerLambda(node, 29)
            val tracker = EventTracker(scope)
            // coroutineScope keeps this call suspended until the gesture loop and any children it
            // launches have finished.
            coroutineScope(GestureLoop(scope, onStart, onEvent, tracker, null))
            Unit
        }
        19 -> {
            GestureLoops.forEachGesture(receiver as PointerScope, PointerTask(secondArg as TapNode, null, 2))
            Unit
        }
        20 -> {
            (firstArg as MutableInteractionSource).emit(secondArg as Interaction)
            Unit
        }
        21 -> {
            val scope = receiver as PointerScope
            val node = secondArg as PressNode
            // A disabled press node handles no pointer input, and the branch returns at once.
            if (node.enabled) {
                coroutineScope(i0_2(scope, node, null, 15) as suspend CoroutineScope.() -> Unit)
            }
            Unit
        }
        22 -> {
            val node = secondArg as ScrollNode
            val progress = node.progress
            // Stays null unless cancellation happens. Other exceptions pass through with release
            // still receiving null.
            var cancellation: CancellationException? = null
            val job = (receiver as CoroutineScope).coroutineContext.job
            try {
                node.scrolling = true
                // The current job is handed to the scroll block, so the block can be tied to this
                // coroutine's lifetime.
                node.scroller.scroll(ScrollPriority.Default, i0_2(node, job, null, 16))
                // finish is reached only on normal completion. The finally block clears scrolling
                // and pending in every case and passes release the cancellation, if any.
                progress.finish()
            } catch (e: CancellationException) {
                cancellation = e
                throw e
            } finally {
                node.scrolling = false
                progress.release(cancellation)
                node.pending = false
            }
            Unit
        }
        23 -> {
            val logic = firstArg as ScrollLogic
            val mutex = logic.mutex
            val scrollScope = logic.scrollScope
            val block = i0_2(logic, secondArg as DragTarget, null, 19)
            // Runs the drag block under the logic's mutex with UserInput priority, so it competes
            // with other scrolls through that mutex.
            coroutineScope(MutateBlock(ScrollPriority.UserInput, mutex, block, scrollScope, null))
            Unit
        }
        24 -> {
            (receiver as PointerScope).withEvents(PointerTask(secondArg as PointerNode, null, 3))
            Unit
        }
        25 -> {
            val scope = receiver as PointerScope
            val node = secondArg as SelectionNode
            // A disabled selection node handles no pointer input, and the branch returns at once.
            if (node.enabled) {
                coroutineScope(i0_2(scope, node, null, 24) as suspend CoroutineScope.() -> Unit)
            }
            Unit
        }
        26 -> {
            // Only IOException is caught and logged, and the branch still yields Unit; other
            // exceptions propagate to the caller.
            try {
                val repository = firstArg as SessionDatastoreImpl
                val dataStore = with(SessionDatastoreImpl.Companion) { repository.context.dataStore }
                val transform = t_2(secondArg as String, null, 3)
                dataStore.updateData(b4.c_2(transform, null, 1))
            } catch (e: IOException) {
                Log.w("FirebaseSessionsRepo", "Failed to update session Id: " + e)
            }
            Unit
        }
        27 -> {
            val messages = secondArg as ArrayList<Message>
            val client = firstArg as SessionLifecycleClient
            val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers()
            // With no registered subscribers, or with data collection disabled for all of them,
            // the messages are neither sent nor queued.
            if (subscribers.isEmpty()) {
                Log.d(
                    "SessionLifecycleClient",
                    "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent."
                )
            } else if (subscribers.values.none { (it as DataCollectionSubscriber).arbiter.isEnabled() }) {
                Log.d(
                    "SessionLifecycleClient",
                    "Data Collection is disabled for all subscribers. Skipping this Event"
                )
            } else {
                // From the batch, keeps only the latest message with code 2 and the latest with
                // code 1, drops absent ones, and orders the rest with the given comparator before
                // sending.
                val latest = mutableListOf(
                    client.getLatestByCode(messages, 2),
                    client.getLatestByCode(messages, 1)
                ).filterNotNull().sortedWith(xh.k0_2())
                for (message in latest) {
                    // When no service Messenger is bound, or send throws RemoteException, the
                    // message is handed to queueMessage instead of being dropped.
                    if ((client.service as Messenger?) != null) {
                        try {
                            Log.d("SessionLifecycleClient", "Sending lifecycle " + message.what + " to service")
                            (client.service as Messenger?)?.send(message)
                        } catch (e: RemoteException) {
                            Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                            client.queueMessage(message)
                        }
                    } else {
                        client.queueMessage(message)
                    }
                }
            }
            Unit
        }
        else -> {
            // Handles every kind not listed above, negatives included, by running the migration
            // list against the receiver.
            MigrationRunner.run(secondArg as List<*>, receiver as y3.q_2)
            Unit
        }
    }
}
