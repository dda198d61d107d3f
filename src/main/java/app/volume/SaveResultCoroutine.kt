/*
 * saveResult runs OverlayEditor.process on the IO dispatcher, then, back on the caller's context,
 * shows the result or a failure toast when it is null. handlePress returns early unless node.p is
 * true and node.q is set, and otherwise suspends in coroutineScope until v.j_2's work finishes.
 */
package app.volume

import androidx.appcompat.app.AppCompatActivity
import app.permissions.ViewUtils
import app.picker.ClipInfo
import androidx.compose.ui.geometry.Offset
import dispatch.ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import androidx.compose.foundation.gestures.PressGestureScope

suspend fun AppCompatActivity.saveResult(
    clip: ClipInfo,
    duration: Long
) {
    val result = withContext(Dispatchers.IO) {
        OverlayEditor.process(clip, duration)
    }
    if (result != null) {
        ColorUtils.showResult(this, result, false, null)
    } else {
        ViewUtils.showFailureToast()
    }
}

suspend fun PressGestureScope.handlePress(
    offset: Offset,
    node: v.l_2
) {
    if (!node.p) return
    val interactionSource = node.q ?: return
    coroutineScope(v.j_2(this, offset, interactionSource, node.s, node.t, null))
}
