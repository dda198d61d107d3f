package com.selletra.video.picker

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.media.BaseMediaActivity
import app.picker.AudioInfoAdapter
import app.picker.ClipInfo
import app.picker.MediaGridAdapter
import app.picker.MediaLoader
import app.picker.PickedResultHandler
import app.picker.PickerBaseAdapter
import app.picker.PickerClickListener
import app.picker.PickerViewSupplier
import com.selletra.video.editor.R
import com.selletra.video.widget.BackToolbar
import databinding.ActivitySinglePickerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks one clip for a feature screen. Started with "key_target" (the screen's class name),
 * "key_type" (1 video, 2 image, 3 audio), "key_duration" (the shortest clip accepted, in ms) and
 * optional "key_data" extras. The media of the device are listed by folder; a picked clip opens the
 * target screen with "key_selected" and "key_data", and this picker closes. The "picker" button
 * opens the system picker instead.
 */
class SinglePickerActivity : BaseMediaActivity() {
    companion object {
        const val INIT_MARKER = 0
    }

    @JvmField
    var mediaType: Int = 1

    /** True while the folder list covers the media list. */
    @JvmField
    var dirListShowing: Boolean = false

    val binding: ActivitySinglePickerBinding by lazy { PickerViewSupplier(this, 0).invoke() as ActivitySinglePickerBinding }
    val toolbar: BackToolbar by lazy { PickerViewSupplier(this, 1).invoke() as BackToolbar }
    val picker: TextView by lazy { PickerViewSupplier(this, 2).invoke() as TextView }
    val dirView: PickerDirView by lazy { PickerViewSupplier(this, 3).invoke() as PickerDirView }
    val recyclerView: RecyclerView by lazy { PickerViewSupplier(this, 4).invoke() as RecyclerView }
    val adContainer: LinearLayout by lazy { PickerViewSupplier(this, 5).invoke() as LinearLayout }

    private val scope = MainScope()
    private var minDuration = 0L
    private var targetClass: String? = null
    private var targetData: Bundle? = null
    private lateinit var adapter: PickerBaseAdapter

    private val systemPicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris != null && uris.isNotEmpty()) {
            PickedResultHandler(this, 1).invoke(uris)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        mediaType = intent.getIntExtra("key_type", 1)
        minDuration = intent.getLongExtra("key_duration", 0L)
        targetClass = intent.getStringExtra("key_target")
        targetData = intent.getBundleExtra("key_data")
        setContentView(binding.root)
        setSupportActionBar(toolbar)
        launchForResult(PickerClickListener(this))

        adapter = if (mediaType == 3) AudioInfoAdapter() else MediaGridAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as? ClipInfo
            if (item != null) PickedResultHandler(this, 0).invoke(item)
        }
        adapter.setOnItemLongClickListener { a, view, position ->
            PickerClickListener(this).onItemChildLongClick(a as BaseListAdapter, view, position)
        }
        recyclerView.adapter = adapter

        picker.setOnClickListener {
            systemPicker.launch(
                when (mediaType) {
                    2 -> "image/*"
                    3 -> "audio/*"
                    else -> "video/mp4"
                }
            )
        }
        toolbar.setOnClickListener { toggleDirList(dirListShowing) }
        dirView.visibility = View.GONE
        load()
    }

    private fun load() {
        scope.launch {
            val all = withContext(Dispatchers.IO) {
                ArrayList<ClipInfo>().also { MediaLoader.loadMedia(mediaType, it) }
            }
            adapter.setList(all)
            // Folders keep their first-seen order and show their total size.
            val groups = LinkedHashMap<String, MutableList<ClipInfo>>()
            all.forEach { groups.getOrPut(it.directory) { mutableListOf() }.add(it) }
            val dirs = groups.map { (dir, list) -> Triple(dir, PickerDirView.formatSize(list.sumOf { it.size }), list) }
            dirView.setupDirList(this@SinglePickerActivity, dirs, ::showDetails)
        }
    }

    /** Shows the clips of one folder and closes the folder list. */
    fun showDetails(dir: String, items: List<ClipInfo>) {
        toolbar.subtitle = dir
        adapter.setList(items)
        toggleDirList(true)
    }

    /** Hides the folder list when hide is true, else shows it. */
    fun toggleDirList(hide: Boolean) {
        dirListShowing = !hide
        dirView.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /**
     * Opens the target screen with the clip (or returns it to the screen that asked for it), unless
     * the clip is shorter than the shortest length accepted.
     */
    fun onClipPicked(item: ClipInfo) {
        if (minDuration > 0 && item.kind != 2 && item.duration < minDuration) {
            Toast.makeText(this, getString(R.string.video_too_short), Toast.LENGTH_SHORT).show()
            return
        }
        val target = targetClass ?: return finish()
        // A screen that picks for itself (PickerLauncher) names this picker as the target: the
        // clip goes back to it as the result.
        if (target == SinglePickerActivity::class.java.name) {
            setResult(RESULT_OK, Intent().putExtra("key_selected", item))
            return finish()
        }
        val intent = Intent()
        intent.component = ComponentName(this, target)
        intent.putExtra("key_selected", item)
        targetData?.let { intent.putExtra("key_data", it) }
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
