package com.selletra.video.picker

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.media.BaseMediaActivity
import app.picker.ClipInfo
import app.picker.MediaLoader
import app.picker.MultiPickerAdapter
import app.picker.PickerActionListener
import app.picker.PickerItemClickListener
import app.picker.PickerViewProvider
import com.bumptech.glide.Glide
import com.selletra.video.editor.R
import com.selletra.video.merger.Sequence2Activity
import databinding.PickerBinding
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Picks several clips for a feature screen. Started with "key_target" (the screen's class name),
 * "key_min_count" and "key_max_count". The device's media are listed by folder; picked clips line
 * up in the "selected" strip, where a tap removes one. Confirm opens the target screen with the
 * clips under "key_selected". The "picker" button adds clips through the system picker.
 */
class MultiPickerActivity : BaseMediaActivity() {
    companion object {
        const val INIT_MARKER = 0
        const val PICK_REQUEST = 1

        /** The clips this picker handed to its target screen ("key_selected"), as the merge screen reads them. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun readSelection(intent: android.content.Intent): Array<media.MediaItem> {
            intent.setExtrasClassLoader(ClipInfo::class.java.classLoader)
            val picked = intent.getParcelableArrayExtra("key_selected") ?: return emptyArray()
            return picked.map { media.MediaItem(it as ClipInfo) }.toTypedArray()
        }
    }

    val viewBinding: PickerBinding by lazy { PickerViewProvider(this, 0).invoke() as PickerBinding }
    val toolbar: Toolbar by lazy { PickerViewProvider(this, 3).invoke() as Toolbar }
    val dirView: Lazy<PickerDirView> = lazy { viewBinding.dirRecyclerView }

    val targetClass: String by lazy { intent.getStringExtra("key_target").orEmpty() }
    val minCount: Int by lazy { intent.getIntExtra("key_min_count", 2) }
    val maxCount: Int by lazy { intent.getIntExtra("key_max_count", 20) }

    /** Request code of the system picker. */
    val pickRequest: Int = PICK_REQUEST

    /** The picked clips, in the order they were picked. */
    val selectedItems: MutableList<ClipInfo> = ArrayList()
    private val selectedSet = LinkedHashSet<ClipInfo>()

    private val scope = MainScope()

    /** The device's media of the target's kind (videos, or videos and images for merging). */
    @Suppress("UNCHECKED_CAST")
    val pickerLauncher: Lazy<Deferred<List<ClipInfo>?>> = lazy {
        PickerViewProvider(this, 5).invoke() as Deferred<List<ClipInfo>?>
    }

    private lateinit var adapter: MultiPickerAdapter

    override fun onCreateContent(savedInstanceState: Bundle?) {
        setContentView(viewBinding.root)
        setSupportActionBar(toolbar)
        adapter = MultiPickerAdapter(this, selectedSet, maxCount)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.picker.setOnClickListener(PickerActionListener(this, 0))
        viewBinding.confirm.setOnClickListener(PickerActionListener(this, 1))
        toolbar.setOnClickListener {
            val dirs = dirView.value
            dirs.visibility = if (dirs.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        dirView.value.visibility = View.GONE
        refreshSelection()
        scope.launch {
            val all = pickerLauncher.value.await() ?: return@launch
            adapter.setList(all)
            val groups = LinkedHashMap<String, MutableList<ClipInfo>>()
            all.forEach { groups.getOrPut(it.directory) { mutableListOf() }.add(it) }
            val dirs = groups.map { (dir, list) -> Triple(dir, PickerDirView.formatSize(list.sumOf { it.size }), list) }
            dirView.value.setupDirList(this@MultiPickerActivity, dirs, ::showDetails)
        }
    }

    /** Shows the clips of one folder and closes the folder list. */
    fun showDetails(dir: String, items: List<ClipInfo>) {
        toolbar.subtitle = dir
        adapter.setList(items)
        dirView.value.visibility = View.GONE
    }

    /**
     * Adds a clip to the selection, or removes it when remove is true; then refreshes the strip
     * and the confirm button and runs onChanged.
     */
    fun updateSelection(remove: Boolean, entity: ClipInfo, position: Int, onChanged: (() -> Unit)?) {
        if (remove) {
            selectedSet.remove(entity)
            selectedItems.remove(entity)
        } else if (selectedSet.add(entity)) {
            selectedItems.add(entity)
        }
        refreshSelection(position)
        onChanged?.invoke()
    }

    /** True once at least one clip is picked. */
    val hasSelection: Boolean get() = selectedItems.isNotEmpty()

    /**
     * Opens the target screen with the picked clips under "key_selected", as the confirm button
     * does; close also closes this picker.
     */
    fun confirmSelection(close: Boolean) {
        val intent = android.content.Intent()
        intent.component = android.content.ComponentName(this, targetClass)
        intent.putExtra("key_selected", selectedItems.toTypedArray())
        startActivity(intent)
        if (close) finish()
    }

    private fun refreshSelection(position: Int = -1) {
        val strip = viewBinding.selected
        strip.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.picker_selected_size)
        for (item in selectedItems) {
            val thumb = ImageView(this)
            thumb.scaleType = ImageView.ScaleType.CENTER_CROP
            strip.addView(thumb, size, size)
            Glide.with(this).load(item.uri).into(thumb)
            // A tap removes the clip; with its row on screen, the tap is replayed on the row.
            thumb.setOnClickListener(PickerItemClickListener(adapter.data.indexOf(item), this, item))
        }
        viewBinding.selectContainer.visibility = if (selectedItems.isEmpty()) View.GONE else View.VISIBLE
        viewBinding.confirm.isEnabled = selectedItems.size >= minCount
        viewBinding.confirm.text = getString(R.string.picker_confirm_count, selectedItems.size)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
