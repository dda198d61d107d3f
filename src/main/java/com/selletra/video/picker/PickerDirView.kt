package com.selletra.video.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.ClipInfo
import com.bumptech.glide.Glide
import com.selletra.video.editor.R
import java.util.Locale

/**
 * The picker's folder list: one row per folder (first clip's thumbnail, name, count, total size).
 * Tapping a row hands the folder and its clips to the picker.
 */
class PickerDirView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    companion object {
        /** A byte count as text, e.g. 1536 gives "1.5 KB". */
        @JvmStatic
        fun formatSize(bytes: Long): String {
            if (bytes < 1024) return "$bytes B"
            val units = arrayOf("KB", "MB", "GB", "TB")
            var value = bytes / 1024.0
            var unit = 0
            while (value >= 1024 && unit < units.size - 1) {
                value /= 1024
                unit++
            }
            return String.format(Locale.US, "%.1f %s", value, units[unit])
        }
    }

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun setupDirList(
        host: Context,
        dirs: List<Triple<String, String, List<ClipInfo>>>,
        onSelect: (String, List<ClipInfo>) -> Unit,
    ) {
        adapter = DirAdapter(host, dirs, onSelect)
    }

    private class DirHolder(view: View) : ViewHolder(view) {
        val thumbnail = view.findViewById<View>(R.id.thumbnail) as ImageView
        val title = view.findViewById<View>(R.id.title) as TextView
        val count = view.findViewById<View>(R.id.count) as TextView
        val size = view.findViewById<View>(R.id.size) as TextView
    }

    private class DirAdapter(
        val host: Context,
        val dirs: List<Triple<String, String, List<ClipInfo>>>,
        val onSelect: (String, List<ClipInfo>) -> Unit,
    ) : Adapter<DirHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirHolder =
            DirHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_picker_dir, parent, false))

        override fun getItemCount(): Int = dirs.size

        override fun onBindViewHolder(holder: DirHolder, position: Int) {
            val (dir, size, clips) = dirs[position]
            holder.title.text = dir.substringAfterLast('/')
            holder.count.text = clips.size.toString()
            holder.size.text = size
            clips.firstOrNull()?.let { Glide.with(host).load(it.uri).into(holder.thumbnail) }
            holder.itemView.setOnClickListener { onSelect(dir, clips) }
        }
    }
}
