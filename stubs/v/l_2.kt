// Stand-in for Compose foundation's clickable pointer-input node (AbstractClickablePointerInputNode
// of foundation 1.5/1.6), renamed v.l_2 in the shrunk app, and for the coroutine body of its
// handlePressInteraction (v.j_2). Fields as the app reads them: p enabled, q interaction source,
// r onClick, s the press interaction data, t delayPressInteraction. j_2 is the press handling of
// Compose written with its public API: a press is emitted (after the tap delay inside a scrollable
// container), then a release or cancel when the gesture ends.
package v

import android.view.ViewConfiguration
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

open class l_2(
    @JvmField var p: Boolean,
    @JvmField var q: MutableInteractionSource?,
    @JvmField var r: () -> Unit,
    @JvmField val s: InteractionData,
    @JvmField var t: () -> Boolean
) {
    /** The press in progress, if any. */
    class InteractionData {
        @JvmField
        var pressInteraction: PressInteraction.Press? = null
    }
}

/** handlePressInteraction's body, run inside coroutineScope { }. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun j_2(
    gestureScope: PressGestureScope,
    pressPoint: Offset,
    interactionSource: MutableInteractionSource,
    interactionData: l_2.InteractionData,
    delayPressInteraction: () -> Boolean,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    val delayJob = launch {
        if (delayPressInteraction()) {
            delay(ViewConfiguration.getTapTimeout().toLong())
        }
        val press = PressInteraction.Press(pressPoint)
        interactionSource.emit(press)
        interactionData.pressInteraction = press
    }
    val success = gestureScope.tryAwaitRelease()
    if (delayJob.isActive) {
        delayJob.cancelAndJoin()
        // The gesture ended before the delayed press was shown: a tap still shows press and release.
        if (success) {
            val press = PressInteraction.Press(pressPoint)
            interactionSource.emit(press)
            interactionSource.emit(PressInteraction.Release(press))
        }
    } else {
        interactionData.pressInteraction?.let { press ->
            interactionSource.emit(if (success) PressInteraction.Release(press) else PressInteraction.Cancel(press))
        }
    }
    interactionData.pressInteraction = null
}
