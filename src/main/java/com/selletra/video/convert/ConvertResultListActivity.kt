/*
 * Lists the files whose paths arrive under "key_media", either from the launching intent or from
 * saved state after recreation. Paths are kept only if the file still exists, converted by
 * ImageSizeCalculator.toMediaItem and shown in a vertical list. A click or a long click opens the
 * item through ColorUtils.showMediaResult, whose callback finishes this screen.
 */
package com.selletra.video.convert

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.media.BaseMediaActivity
import clicks.ItemClickListener
import clicks.ItemLongClickListener
import com.selletra.audioeditor.widget.SafeLinearLayoutManager
import com.selletra.video.editor.R
import app.callback.ConvertResultListTask
import ui.binding.RecyclerBinding
import decoration.SpaceItemDecoration
import app.documents.DocumentItemAdapter
import adapter.BaseListAdapter
import app.image.ImageSizeCalculator
import dispatch.ColorUtils
import app.permissions.ViewUtils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class ConvertResultListActivity : BaseMediaActivity(), ItemClickListener, ItemLongClickListener {
    companion object {
        @JvmField
        val requestCode = AtomicInteger(333)
    }

    /**
     * Assigned in onCreate before anything reads it. It is saved under the same "key_media" key so
     * that a recreated activity rebuilds the same list.
     */
    lateinit var outputs: Array<String>
    private val binding by lazy {
        ConvertResultListTask(this, 0).invoke() as RecyclerBinding
    }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        DocumentItemAdapter(this, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArray("key_media", outputs)
        super.onSaveInstanceState(outState)
    }
    fun loadOutputFiles() {
        // Missing files are dropped silently, e.g. 3 paths with one deleted give 2 rows. Adapter
        // positions can therefore differ from indices in outputs, and the list can end up empty.
        val files = outputs.map { File(it).takeIf { f -> f.exists() } }
            .filterNotNull()
            .map { ImageSizeCalculator.toMediaItem(it, true) }
        adapter.setList(ArrayList(files))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first launch a missing extra throws through !!. After recreation the saved array
        // wins, and the intent is only a fallback.
        outputs = if (savedInstanceState == null) {
            intent.getStringArrayExtra("key_media")!!
        } else {
            savedInstanceState.getStringArray("key_media") ?: intent.getStringArrayExtra("key_media")!!
        }
        setContentView(binding.root)
        binding.root.findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.my_documents)

        binding.list.apply {
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(SpaceItemDecoration(0, ViewUtils.dpToPx(4)))
            layoutManager = SafeLinearLayoutManager(this@ConvertResultListActivity, RecyclerView.VERTICAL, false)
            adapter = this@ConvertResultListActivity.adapter
        }
        loadOutputFiles()
    }

    override fun onItemClick(adapter: BaseListAdapter, view: View, position: Int) {
        // Reads from the activity's own adapter rather than the adapter parameter.
        val item = this.adapter.items[position]
        ColorUtils.showMediaResult(this, item, false) {
            finish()
        }
    }

    /**
     * A long press does the same as a click and returns true to consume the event.
     */
    override fun onItemLongClick(adapter: BaseListAdapter, view: View, position: Int): Boolean {
        onItemClick(adapter, view, position)
        return true
    }


}
