package merge

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.selletra.video.merger.MergerActivity
import media.MediaItem

/**
 * The merge screen's clip list, in merge order: a row per clip (name and length). Merging needs
 * two clips or more; the screen's merge button follows that.
 */
class MergeAdapter(private val activity: MergerActivity, items: List<MediaItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {
    private val items = ArrayList(items)
    private var recyclerView: RecyclerView? = null

    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.adapter = this
        activity.setMergeEnabled(items.size >= 2)
    }

    /** The clips in merge order, and each clip's frame value for the composer (none). */
    fun collectSelection(): Pair<List<MediaItem>, List<Any?>> = items.toList() to items.map { null }

    fun clearAll() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
        activity.setMergeEnabled(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        row.setPadding(32, 24, 32, 24)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text =
            item.clip.displayName + "  " + com.bumptech.glide.c_2.d0(item.durationMs())
    }

    override fun getItemCount() = items.size

    /** The list lets go of its view when the screen goes. */
    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView?.adapter = null
        recyclerView = null
    }
}
