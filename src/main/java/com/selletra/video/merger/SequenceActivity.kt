/*
 * Shows one vertical list with the sequence items first and the audio tracks after them. Both
 * lists are read from Sequence2Activity's shared fields, not from the intent. A boolean read from
 * saved state under "key_type" goes to the audio adapter. The sequence adapter also gets the audio
 * adapter and serves as the drag listener, so reordering is handled there.
 */
package com.selletra.video.merger

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.BaseMediaActivity
import app.merger.ui.AudioAdapter
import app.merger.ui.SequenceAdapter
import app.volume.SpacingItemDecoration
import com.selletra.video.editor.R
import databinding.SequenceLayoutBinding

class SequenceActivity : BaseMediaActivity() {
    /**
     * Reads "key_type" from the SavedStateHandle, which viewModels fills from the launching
     * intent's extras; if it is missing, the value is false.
     */
    class SequenceArgs(handle: SavedStateHandle) : ViewModel() {
        val typeFlag = handle.get<Boolean>("key_type") ?: false
    }

    /**
     * NONE mode skips synchronization; every shown access happens in onCreate on the main thread,
     * and the first one inflates the layout.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) {
        SequenceLayoutBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<SequenceArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)

        val sequenceData = Sequence2Activity.entities
        val audioAdapter = AudioAdapter(
            this,
            viewModel.typeFlag,
            Sequence2Activity.audioTracks
        )
        val sequenceAdapter = SequenceAdapter(
            this,
            audioAdapter,
            sequenceData
        )


        binding.value.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(this@SequenceActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    LinearLayoutCompat.VERTICAL,
                )
            )
            // A drag starts only from the view with id drag in each row, never on long press, and
            // rows move only up or down.
            sequenceAdapter.draggableModule.apply {
                isDragEnabled = true
                toggleViewId = R.id.drag
                isDragOnLongPressEnabled = false
                setOnItemDragListener(sequenceAdapter)
                itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP)
                attachToRecyclerView(binding.value.recyclerView)
            }

            // The order here sets the display order, so sequence rows always sit above audio rows.
            this.adapter = ConcatAdapter(
                sequenceAdapter,
                audioAdapter,
            )
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }

    override fun getToolbarVisible(): Boolean {
        return false
    }

}
