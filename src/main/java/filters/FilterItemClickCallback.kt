package filters

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selletra.video.filter.FilterListView

/**
 * Clicks on a filter row (icon, name or close mark): the filter is selected (at most one on each
 * side of [initialIndex]), its name and strength slider are shown and the player's filter is
 * rebuilt from the selection.
 */
class FilterItemClickCallback(
    private val listView: FilterListView,
    private val input: FilterInput,
    private val seekBar: SeekBar,
    private val label: TextView,
    private val recyclerView: RecyclerView,
    private val initialIndex: Int
) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val index = listView.dataAdapter.filterIndexes[position]
        listView.updateSelection(recyclerView, position, initialIndex)
        listView.showFilterName(seekBar, input.createFilter(index), label, input.filters[index])
        listView.isModified = true
        listView.resizeEffectList()
        // a change is only seen while the preview plays
        listView.switcher?.let { if (!it.isChecked) it.isChecked = true }
    }
}
