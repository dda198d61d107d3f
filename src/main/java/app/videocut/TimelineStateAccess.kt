@file:Suppress("UNCHECKED_CAST")

package app.videocut

import androidx.compose.runtime.MutableState
import app.clip.TimelineClip

/*
 * The advanced-trim timeline's state is TrimViewModel (segments, selected name, undo and redo
 * stacks); the timeline classes read it through these names.
 */
typealias TimelineState = TrimViewModel

/** The clips, in play order. */
fun TrimViewModel.clips(): List<TimelineClip> = getSegments() as List<TimelineClip>

/** The id of the selected clip, or null. */
fun TrimViewModel.selectedId(): String? = getSelectedName()

/** Saves the clips on the undo stack before an edit. */
fun TrimViewModel.saveSnapshot() = pushUndoSnapshot()

val TrimViewModel.clipsState: MutableState<List<TimelineClip>>
    get() = segments as MutableState<List<TimelineClip>>

val TrimViewModel.selectedIdState: MutableState<String?>
    get() = selectedName as MutableState<String?>
