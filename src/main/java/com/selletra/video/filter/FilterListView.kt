/*
 * Shows a fixed "none" item followed by a horizontal RecyclerView of filters, keeps the chosen
 * layout positions in selectedItemIds, and applies them to the player as one GL filter.
 * setupInitialContext must run first, because it creates dataAdapter, which the selection methods
 * use. It also wires the none item, list clicks, seek bar and tab group to helper listeners.
 * updateSelection changes which positions are selected, resizeEffectList turns them into a filter
 * or FilterChain on playerView, and showFilterName shows the chosen filter's name and intensity
 * control.
 */
package com.selletra.video.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.selletra.video.editor.R
import com.selletra.video.gpuv.player.GPUPlayerView
import com.selletra.video.widget.IndicatorRadioGroup
import com.selletra.video.widget.MyLinearLayoutManager
import filters.FilterInput
import filters.FilterItemClickCallback
import app.filter.FilterIntensityListener as FilterProgressListener
import filters.FilterTabCheckedListener
import filters.FilterTabScrollListener
import app.filter.ItemAdapter
import app.filter.ResetFilterClickListener as NoneFilterClickListener
import glfilter.FilterChain
import glfilter.FilterEffect
import helpers.ItemWidthProvider
import kotlin.jvm.internal.Ref
import resutil.formatStringRes
import tasks.ViewTask
import app.permissions.dpToPxRounded

class FilterListView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {
    private val itemWidth: Int by lazy(ItemWidthProvider(11))

    private val parentView by lazy { parent as ViewGroup }

    /**
     * Lowering the limit evicts the oldest selections first, so [3, 7] with a new value of 1
     * leaves [7]; the player filter is then rebuilt and the remaining items are redrawn.
     */
    var maxSelectedCount = 2
        private set(value) {
            field = value
            while (selectedItemIds.size > value) {
                dataAdapter.notifyItemChanged(selectedItemIds.removeFirst())
            }
            resizeEffectList()
            selectedItemIds.forEach { dataAdapter.notifyItemChanged(it) }
        }

    /**
     * Oldest-first queue of selected layout positions; updateSelection keeps at most one entry on
     * each side of the selectedIndex it is given.
     */
    private val selectedItemIds = ArrayDeque<Int>()

    /** The selected layout positions, oldest first (read by the adapter and the export). */
    val selectedPositions: List<Int>
        get() = selectedItemIds

    val recyclerView: RecyclerView
    val noneView: View
    lateinit var dataAdapter: ItemAdapter
    var switcher: CheckBox? = null
    var playerView: GPUPlayerView? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        noneView = LayoutInflater.from(context).inflate(R.layout.item_filter, this, false)
        recyclerView = RecyclerView(context, attributeSet)
        addView(noneView, LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT))
        // addView gives the RecyclerView default layout params here, so its layoutParams is
        // non-null when setupInitialContext later sets its height.
        addView(recyclerView)
    }

    private val progressBarListener by lazy { FilterProgressListener(this) }

    var isModified = false

    fun setupInitialContext(
        checkBox: CheckBox,
        playerView: GPUPlayerView,
        radioGroup: IndicatorRadioGroup,
        seekBar: SeekBar,
        label: TextView,
        filterInput: FilterInput
    ) {
        val initialIndex = filterInput.initialIndex
        seekBar.thumb = GradientDrawable().apply {
            val size = 20.dpToPxRounded()
            cornerRadius = size / 2f
            setSize(size, size)
            setColor(Color.WHITE)
            setStroke(1, Color.LTGRAY)
        }
        switcher = checkBox
        this.playerView = playerView
        noneView.findViewById<TextView>(R.id.filter_view).apply {
            setText(R.string.none)
            setTextColor(filterInput.textColor)
        }
        noneView.findViewById<View>(R.id.close).visibility = View.GONE
        noneView.findViewById<ImageView>(R.id.icon).setImageDrawable(filterInput.iconFor(R.string.none))
        // The list is as tall as a single "none" item
        noneView.measure(0, 0)
        recyclerView.layoutParams.height = noneView.measuredHeight
        noneView.setOnClickListener(
            NoneFilterClickListener(playerView, this, recyclerView, initialIndex, seekBar, label)
        )
        val layoutManager = MyLinearLayoutManager(recyclerView.context, 2)
        recyclerView.layoutManager = layoutManager
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.setHasFixedSize(true)
        val adapter = ItemAdapter(this, filterInput)
        dataAdapter = adapter
        adapter.onItemClick =
            FilterItemClickCallback(this, filterInput, seekBar, label, recyclerView, initialIndex)
        recyclerView.adapter = adapter
        recyclerView.scrollToPosition(initialIndex - 2)
        // Runs the none listener once, so setup starts from the same state as a tap on none.
        noneView.callOnClick()
        recyclerView.postDelayed(ViewTask(recyclerView, 26), 300)
        // A single mutable flag object handed to both the tab listener and the scroll listener, so
        // each sees the other's writes.
        val tabState = Ref.BooleanRef()
        val tabListener = FilterTabCheckedListener(tabState, initialIndex, layoutManager)
        // Checked before the listener is attached, so this initial check does not reach
        // tabListener.
        radioGroup.check(R.id.filter)
        radioGroup.setOnCheckedChangeListener(tabListener)
        recyclerView.addOnScrollListener(
            FilterTabScrollListener(tabState, layoutManager, initialIndex, radioGroup, tabListener)
        )
    }

    fun showFilterName(
        seekBar: SeekBar,
        filter: FilterEffect,
        textView: TextView,
        @StringRes res: Int
    ) {
        val progress = filter.progress
        // A negative progress means the filter has no adjustable intensity: the seek bar is hidden
        // and its listener keeps its previous filter.
        val needSeek = progress >= 0
        with(seekBar) {
            if (needSeek) {
                this.progress = progress
                progressBarListener.filter = filter
                setOnSeekBarChangeListener(progressBarListener)
            }
            visibility = if (needSeek) View.VISIBLE else View.GONE
        }
        textView.text = res.formatStringRes()
        // Translation and alpha are reset because the previous animation left the label shifted
        // left and fully transparent; the new one waits 1 s, then slides left by a third of the
        // parent's width while fading out over 200 ms.
        textView.translationX = 0f
        textView.alpha = 1f
        textView.visibility = View.VISIBLE
        textView.animate().setStartDelay(1000).setDuration(200)
            .translationX(-parentView.width / 3f).alpha(0f).start()
    }

    fun updateSelection(
        recyclerView: RecyclerView,
        index: Int,
        selectedIndex: Int
    ) {
        // 重置之前选中的
        selectedItemIds.forEach {
            // A previously selected item that is not laid out has no holder, so the whole data set
            // is refreshed instead of that one item.
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(it)
            if (viewHolder == null) dataAdapter.notifyDataSetChanged() else {
                dataAdapter.notifyItemChanged(it)
            }
        }
        // Position in selectedItemIds of the last entry on the same side of selectedIndex as
        // index, or -1 when there is none.
        var replaceTargetIndex = -1
        if (index == -1) {// 点击 无
            noneView.isSelected = true
            selectedItemIds.clear()
        } else {
            noneView.isSelected = false
            // Only one item stays selected on each side of selectedIndex
            selectedItemIds.forEachIndexed { i, selectedItemId ->
                if ((index < selectedIndex && selectedItemId < selectedIndex)
                    || (index >= selectedIndex && selectedItemId >= selectedIndex)
                ) {
                    replaceTargetIndex = i
                }
            }
            // Example with selectedIndex 10: [3] plus a tap on 12 appends, giving [3, 12]; a later
            // tap on 5 replaces 3, giving [5, 12].
            if (replaceTargetIndex >= 0) selectedItemIds[replaceTargetIndex] = index
            else selectedItemIds.addLast(index)
        }
        // Laid-out holders are marked selected at once, and each position is also notified so the
        // adapter rebinds it.
        selectedItemIds.forEach { pos ->
            recyclerView.findViewHolderForLayoutPosition(pos)?.itemView?.isSelected = true
            dataAdapter.notifyItemChanged(pos)
        }
    }

    fun resizeEffectList() {
        var filterChain = mutableListOf<FilterEffect>()
        selectedItemIds.forEach {
            // Layout positions map to filter indexes through the adapter, and each selected
            // position gets a newly created filter from the adapter's FilterInput.
            val listIndex = dataAdapter.filterIndexes[it]
            val filter = (dataAdapter.extra as FilterInput).createFilter(listIndex)
            filterChain.add(filter)
        }

        // No selection clears the player's filter, a single one is set directly, and several are
        // wrapped in a FilterChain in the queue's oldest-first order.
        playerView?.setGlFilter(
            when (filterChain.size) {
                0 -> null
                1 -> filterChain.first()
                else -> FilterChain(filterChain)
            }
        )
    }

    companion object {
        /** Read (and not used) by the Java helpers of this view. */
        @JvmField
        val defaultValue = 0
    }
}
