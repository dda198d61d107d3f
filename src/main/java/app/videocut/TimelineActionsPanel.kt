/*
 * Hosts the editor screen body: a black, padded Column stacks the player view, a row of undo,
 * redo, split and delete buttons, and a 200 dp timeline view. invoke takes untyped scope, composer
 * and flag arguments, casts them, and then either skips or runs Content. playerHolder goes to the
 * player view factory. timelineHolder goes to the timeline factory and to the split and delete
 * actions, so those actions read whatever timeline view the holder has at click time.
 */
@file:Suppress("UNCHECKED_CAST")

package app.videocut

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.aspect.LambdaDispatcher
import com.selletra.video.editor.R

class TimelineActionsPanel(
    val context: Context,
    val state: TimelineState,
    val playerHolder: MutableState<Any?>,
    val timelineHolder: MutableState<Any?>
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val columnScope = scopeArg as PaddingValues
        val composer = composerArg as Composer
        val flags = flagsArg as Int
        // When bits 2 and 4 (mask 6) of flags are both clear, the scope's change state is added: 4
        // if the composer reports that columnScope changed, else 2. For example, flags 16 with an
        // unchanged scope gives 18.
        val changedFlags = if ((flags and 6) == 0) flags or (if (composer.changed(columnScope)) 4 else 2) else flags
        // Skipping needs the masked value (0x13) to equal 18, meaning bits 2 and 16 are set and
        // bit 1 is clear, and the composer must also allow skipping. Flags 16 with an unchanged
        // scope qualifies, while flags 0 gives 2 and always runs Content.
        if ((changedFlags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The composable lambda is cast to a (Composer, Int) function and called directly with
            // the current composer and zero flags.
            val content: @Composable () -> Unit = { Content(columnScope) }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }
        return Unit
    }

    @Composable
    private fun Content(columnScope: PaddingValues) {
        val fillMaxSize = Modifier.fillMaxSize()
        val columnModifier = fillMaxSize.padding(columnScope).background(Color.Black, RectangleShape)
        Column(columnModifier, Arrangement.Top, Alignment.Start) {
            val fillMaxWidth = Modifier.fillMaxWidth()
            // weight(1f) makes the player area take whatever height the button row and the 200 dp
            // timeline leave.
            Box(fillMaxWidth.weight(1f), Alignment.TopStart, false) {
                // Keyed on context only, so the same factory instance survives recompositions
                // until the context changes.
                val playerFactory = remember(context) { LambdaDispatcher(2, context, playerHolder) }
                AndroidView(playerFactory as (Context) -> View, fillMaxSize)
            }

            val rowModifier = fillMaxWidth.padding(8.dp)
            Row(rowModifier, Arrangement.SpaceEvenly, Alignment.CenterVertically) {
                // Each action object is remembered per state, so clicks keep using one instance
                // until state is replaced.
                val undoAction = remember(state) { UndoRedoAction(state, 0) }
                // Undo is enabled only while the undo stack has entries.
                IconButton(undoAction as () -> Unit, enabled = !state.undoStack.isEmpty()) {
                    EditorActionIcons(state, 1).invoke(currentComposer, 0)
                }

                val redoAction = remember(state) { UndoRedoAction(state, 1) }
                // Redo mirrors undo and is enabled only while the redo stack has entries.
                IconButton(redoAction as () -> Unit, enabled = !state.redoStack.isEmpty()) {
                    EditorActionIcons(state, 2).invoke(currentComposer, 0)
                }

                val splitAction = remember(state) { TimelineClipAction(state, timelineHolder, 0) }
                // Split has no enabled condition; the action itself does nothing when the timeline
                // position is not strictly inside a clip.
                IconButton(splitAction as () -> Unit) {
                    Icon(painterResource(R.drawable.ic_cut_black_24dp), stringResource(R.string.split))
                }

                val deleteAction = remember(state) { TimelineClipAction(state, timelineHolder, 1) }
                // The button needs more than one clip and a selection, although the action can
                // also pick a clip by timeline position.
                IconButton(
                    deleteAction as () -> Unit,
                    enabled = state.clips().size > 1 && state.selectedId() != null
                ) {
                    EditorActionIcons(state, 0).invoke(currentComposer, 0)
                }
            }

            // Keyed on both context and state, unlike the player factory, so a new state also
            // rebuilds the timeline view factory.
            val timelineFactory = remember(context, state) { TimelineCallback(context, timelineHolder, state, 0) }
            AndroidView(timelineFactory as (Context) -> View, fillMaxWidth.height(200.dp))
        }
    }
}
