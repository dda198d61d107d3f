/*
 * A RecyclerView of aspect ratios with a single highlighted choice. setupItems builds the adapter,
 * routes clicks through SampleLimiter to the listener and then posts selection of the starting
 * index. selectItem first tells the listener, then redraws the old choice, records the new
 * position and marks the new row's text and icon views as selected. selectedPosition starts at -1,
 * which means nothing is chosen yet.
 */
package com.selletra.video.crop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.aspect.AspectRatio
import app.aspect.AspectRatioAdapter
import app.aspect.AspectRatioSelectionListener
import com.selletra.video.editor.R
import com.selletra.video.widget.MyLinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sampling.SampleLimiter
import tasks.ViewTask

class AspectRatioListView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    lateinit var dataAdapter: AspectRatioAdapter

    /**
     * Must run before selectItem, because selectItem reads the lateinit dataAdapter.
     */
    fun setupItems(selectedIndex: Int, models: ArrayList<AspectRatio>, default: Boolean, listener: AspectRatioSelectionListener) {
        dataAdapter = AspectRatioAdapter(this, models)

        layoutManager = MyLinearLayoutManager(context!!, 6)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        setAdapter(dataAdapter)

        dataAdapter.onItemClickListener = SampleLimiter(1, this, listener)

        // When default is set, the list jumps to the middle item first, e.g. position 5 of 11, and
        // runs ViewTask 300 ms later.
        if (default) {
            scrollToPosition(dataAdapter.itemCount / 2)
            postDelayed(ViewTask(this, 4), 300)
        }
        // Posted so that selection happens after layout, when view holders exist for the highlight
        // step.
        post {
            selectItem(selectedIndex, listener, this)
        }

    }

    companion object {

        @JvmStatic
        fun selectItem(position: Int, listener: AspectRatioSelectionListener, listView: AspectRatioListView) {
            // The listener is told before the highlight changes. A position outside the items
            // throws.
            listener.onAspectRatioSelected(listView.dataAdapter.items[position] as AspectRatio)

            // Refresh the previously selected item, or everything if it is not laid out
            listView.findViewHolderForLayoutPosition(listView.selectedPosition).let {
                when (it) {
                    // On the first call selectedPosition is -1, so no holder is found and the
                    // whole list is refreshed.
                    null -> listView.dataAdapter.notifyDataSetChanged()
                    else -> listView.dataAdapter.notifyItemChanged(listView.selectedPosition)
                }
            }
            // Updated only after the redraw, so the old position is the one refreshed.
            listView.selectedPosition = position
            // If the new row is not laid out there is no holder, and nothing is marked here.
            listView.dataAdapter.recyclerView?.findViewHolderForLayoutPosition(position).also { holder ->
                (holder as BaseViewHolder?)?.getViewOrNull<View>(R.id.text_view).also { view -> view?.isSelected = true }
            }

            listView.dataAdapter.recyclerView?.findViewHolderForLayoutPosition(position).also { holder ->
                (holder as BaseViewHolder?)?.getViewOrNull<View>(R.id.icon_view).also { view -> view?.isSelected = true }
            }
        }

        const val DEFAULT_POSITION = 0
    }

    /**
     * -1 until selectItem first runs.
     */
    @JvmField
    var selectedPosition = -1
}
