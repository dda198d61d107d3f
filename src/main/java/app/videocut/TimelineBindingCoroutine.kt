/*
 * Runs one of two short jobs synchronously: mode 0 links the current player to the timeline view
 * and adds a seek listener once per player, and mode 1 applies one preference change to a store.
 * Each constructor fixes the mode and fills the shared fields. create copies those fields into a
 * fresh instance, and invoke calls create and then invokeSuspend straight away with a success
 * result. The four fields carry different values in each mode, so the casts in create and
 * invokeSuspend must match the constructor that filled them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.videocut

import androidx.compose.runtime.MutableState
import callbacks.PlayerCallback
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import settings.PreferencesStore

/**
 * Suspend block that either binds the player to the timeline view (mode 0)
 * or writes or removes a single preference entry (mode 1).
 */
class TimelineBindingCoroutine : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * In mode 0, receiver is the player holder, payload the timeline holder, owner the
     * TimelineState and target the holder of the last bound player. In mode 1, payload is the
     * value to store (null removes), target the key, owner the store and receiver the object set
     * by create.
     */
    val mode: Int
    val payload: Any?
    val target: Any?
    val owner: Any?
    var receiver: Any? = null

    constructor(
        playerHolder: MutableState<*>,
        timelineHolder: MutableState<*>,
        state: TimelineState,
        boundPlayerHolder: MutableState<*>,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        mode = 0
        receiver = playerHolder
        payload = timelineHolder
        owner = state
        target = boundPlayerHolder
    }

    constructor(
        value: Any?,
        key: b4.d_2,
        store: PreferencesStore,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        mode = 1
        payload = value
        target = key
        owner = store
    }

    /**
     * Mode 0 ignores value and rebuilds from the fields. Mode 1 keeps value as receiver, which
     * invokeSuspend later casts to b4.b_2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (mode) {
            0 -> return TimelineBindingCoroutine(
                this.receiver as MutableState<Any?>,
                payload as MutableState<Any?>,
                this.owner as TimelineState,
                this.target as MutableState<Any?>,
                completion
            )

            else -> {
                val key = this.target as b4.d_2
                val store = this.owner as PreferencesStore
                val coroutine = TimelineBindingCoroutine(payload, key, store, completion)
                coroutine.receiver = value
                return coroutine
            }
        }
    }

    /**
     * Whatever invokeSuspend returns, including the null from the mode 1 early exit, is discarded
     * and Unit is returned.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        when (this.mode) {
            0 -> {
                val coroutine = create(scope as CoroutineScope, completion as Continuation<*>) as TimelineBindingCoroutine
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }

            else -> {
                val coroutine = create(scope as b4.b_2, completion as Continuation<*>) as TimelineBindingCoroutine
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (mode) {
            0 -> {
                val currentTimelineState = this.owner as TimelineState
                val currentBoundPlayerRef = this.target as MutableState<Any?>
                // Rethrows if a failure result was passed in; calls through invoke always pass
                // success.
                result.getOrThrow()
                val player = (this.receiver as MutableState<*>).value as SimpleMediaPlayer?
                if (player != null) {
                    val timeline = (this.payload as MutableState<*>).value as VideoTimelineConstraintLayout?
                    if (timeline != null) {
                        // Connect the timeline view to the player
                        timeline.helper.attachPlayer(player)
                        // Attachment and pendingCallback are set on every run, while the listener
                        // below is added only for a new player.
                        player.pendingCallback = PlayerCallback(5, currentTimelineState, timeline)

                        // Register the clip boundary listener only once per player
                        if (currentBoundPlayerRef.value as SimpleMediaPlayer? !== player) {
                            currentBoundPlayerRef.value = player
                            // Fresh shared refs start at 0 and false, so the new listener treats
                            // playback as starting at time 0 with no seek to swallow.
                            val lastPosition = Ref.LongRef()
                            val suppressSeek = Ref.BooleanRef()
                            player.progressListeners.add(
                                TimelineSeekListener(
                                    suppressSeek,
                                    lastPosition,
                                    currentTimelineState,
                                    player,
                                    timeline
                                )
                            )
                        }
                    }
                }
                return Unit
            }

            else -> {
                result.getOrThrow()
                val preferences = this.receiver as b4.b_2
                val key = this.target as b4.d_2
                val newValue = this.payload
                // A non-null value is written through preferences.b with the key; null takes the
                // removal path.
                if (newValue != null) {
                    preferences.b(key, newValue)
                } else {
                    // When this reads true, f5.r1_2.u is called and the method returns null before
                    // the edit is applied.
                    if (preferences.b.get()) {
                        f5.r1_2.u("Do mutate preferences once returned to DataStore.")
                        return null
                    }
                    preferences.a.remove(key)
                }
                // Reached only after a write or removal, and hands the changed preferences back to
                // the owning store.
                PreferencesStore.applyEdit(this.owner as PreferencesStore, preferences)
                return Unit
            }
        }
    }
}
