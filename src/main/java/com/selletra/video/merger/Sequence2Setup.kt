@file:JvmName("Sequence2Setup")

package com.selletra.video.merger

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import app.callback.ClickDispatcher
import app.merger.ui.ActivityCallback
import app.merger.ui.ButtonInfo
import app.merger.ui.SequenceTextOverlay
import app.merger.ui.SequenceViewProvider
import app.merger.ui.TextOverlayAdapter
import com.selletra.video.editor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The merge editor's onCreate coroutine (R8 had moved it into androidx.lifecycle as t_2 kind 2,
 * launched through i0_2 kind 8): once the screen is at least CREATED it fills the operation
 * buttons, wires the text overlay view, fills the clip list with the picked clips, loads the
 * player and wires save.
 */
@Suppress("DEPRECATION")
fun launchEditorSetup(activity: Sequence2Activity): Job =
    activity.lifecycleScope.launch {
        activity.whenCreated { setUpEditor(activity) }
    }

@Suppress("UNCHECKED_CAST")
private fun setUpEditor(activity: Sequence2Activity) {
    val binding = activity.binding
    // Clips (reorder list), ratio, background, text and music: SequenceViewProvider kinds 9-13.
    val buttons = arrayListOf<Any>(
        ButtonInfo(R.string.merge_clips, Sequence2Activity.createIconDrawable(activity, R.drawable.ic_add_video), SequenceViewProvider(activity, 9)),
        ButtonInfo(R.string.ratio, Sequence2Activity.createIconDrawable(activity, R.drawable.ic_ratio), SequenceViewProvider(activity, 10)),
        ButtonInfo(R.string.background, Sequence2Activity.createIconDrawable(activity, R.drawable.ic_background), SequenceViewProvider(activity, 11)),
        ButtonInfo(R.string.text_tab, Sequence2Activity.createIconDrawable(activity, R.drawable.ic_baseline_text_fields_24), SequenceViewProvider(activity, 12)),
        ButtonInfo(R.string.audio, Sequence2Activity.createIconDrawable(activity, R.drawable.ic_music_add), SequenceViewProvider(activity, 13)),
    )
    binding.buttons.adapter = TextOverlayAdapter(buttons)

    // Edits made on the overlay view itself go back to the activity's text list.
    val overlayView = activity.getTextOverlay()
    overlayView.onOverlaysChanged = ActivityCallback(activity, 7) as (List<SequenceTextOverlay>) -> Unit
    overlayView.onEditRequested = ActivityCallback(activity, 8) as (SequenceTextOverlay) -> Unit
    overlayView.onDeleteRequested = ActivityCallback(activity, 9) as (SequenceTextOverlay) -> Unit

    // The picked clips (the "key_selected" array) become the editor's clip list, without fades,
    // with their length, size, sound and file path read as the single picker reads them.
    if (Sequence2Activity.entities.isEmpty()) {
        @Suppress("DEPRECATION")
        activity.intent.getParcelableArrayExtra("key_selected")?.forEach {
            val clip = it as app.picker.ClipInfo
            app.image.ImageSizeCalculator.loadPicked(clip)
            Sequence2Activity.entities.add(app.merger.ui.SequenceEntity(clip, 0L, 0L))
        }
    }
    activity.setupPlayer()
    binding.save.setOnClickListener(ClickDispatcher(activity, 24))
}
