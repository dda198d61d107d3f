/*
 * Shows a paged grid of emotion icons with a backspace button and a page indicator, and turns taps
 * into edits of an EditText that is resolved lazily on first use. The constructor reads the styled
 * attributes and adds the pager and the backspace button. Page building waits in layoutPanels
 * until the first layout, when the real width and height are known. layoutPanels sizes the grid
 * pages from those dimensions, hands them to the pager and ties the indicator to page changes.
 * Grid taps go to insertEmotion and the backspace button to deleteEmotion, and both act on the
 * same editView.
 */
package com.selletra.video.emotion

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.viewpager.widget.ViewPager
import com.selletra.video.editor.R
import emotions.EmotionGridAdapter
import emotions.EmotionGridView
import emotions.EmotionIndicator
import emotions.EmotionItem
import emotions.EmotionPagerAdapter
import panel.PanelHost
import app.base.StyleAttrs
import app.permissions.dpToPxRounded

class EmotionPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PanelHost {
    override val isVisible: Boolean
        get() = isShown
    override val canScrollBack: Boolean
        get() = false
    override val bindingTriggerViewId: Int
    @JvmField val emotionStyle: Int
    private val viewPager: ViewPager

    /**
     * Resolved on first access rather than in the constructor; the call's result is cast with as,
     * so a result that is not an EditText throws at that point.
     */
    private val editViewLazy = lazy { app.callback.CutCallbackAdapter(this, 14).invoke() as EditText }

    private val editView: EditText
        get() = editViewLazy.value

    init {
        // Indexes into StyleAttrs.emotionPanel: 2 gives the binding trigger view id and 0 the
        // emotion style, and each is 0 when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.emotionPanel)
        bindingTriggerViewId = typedArray.getResourceId(2, 0)
        typedArray.getBoolean(1, true)
        emotionStyle = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        setBackgroundColor(Color.WHITE)
        viewPager = ViewPager(context, attrs)
        addView(viewPager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP
        })
        ImageView(context, attrs, 0, android.R.style.Widget_ActionButton).apply {
            setImageResource(R.drawable.ic_baseline_backspace_24)
            setOnClickListener { deleteEmotion(this@EmotionPanelView) }
            addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM or Gravity.END
            })
        }
        // doOnLayout runs the block once, after the next layout or at once if already laid out, so
        // pages and indicator are built a single time with the final size.
        doOnLayout { layoutPanels(this, it.width, it.height) }
    }

    companion object {
        /** Read (as a class-initialization touch) by CutCallbackAdapter kind 14. */
        @JvmField
        val defaultValue = 0


        // Splits all emotions into grid pages that fill the space above the indicator
        @JvmStatic
        fun layoutPanels(view: EmotionPanelView, w: Int, h: Int) {
            val vp = view.viewPager
            val indicatorHeight = 40.dpToPxRounded()
            // Example: a 1000 px panel with a 40 dp indicator at density 2.0 (80 px) leaves 920 px
            // for the grid.
            val gridHeight = h - indicatorHeight

            val indicator = EmotionIndicator(view.context).apply {
                view.addView(
                    this,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, indicatorHeight).apply {
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    })
            }

            val emotions = EmotionItem.emotionMap.map { (key, resId) -> EmotionItem(key, resId) }
            EmotionGridView.padding = 4.dpToPxRounded()
            // Columns fill the full width: with a 120 px item size, w = 1080 gives 9 columns.
            EmotionGridView.columnCount = w / EmotionGridView.itemSize
            // Whole rows times columns: 920 / 120 = 7 rows, so 7 * 9 = 63 items per page.
            val pageSize = gridHeight / EmotionGridView.itemSize * EmotionGridView.columnCount
            // When not even one item fits, no pages are built and the pager gets no adapter,
            // though the indicator has already been added.
            if (pageSize == 0) return
            // Ceiling division: 100 emotions at 63 per page give 1 full page plus 1 for the 37
            // left over, so 2 pages.
            val pageCount = emotions.size / pageSize + if (emotions.size % pageSize == 0) 0 else 1
            val gridList = mutableListOf<EmotionGridView>()
            var offset = 0
            repeat(pageCount) { page ->
                val gridView = EmotionGridView(view.context, null).apply {
                    gravity = Gravity.CENTER
                    numColumns = EmotionGridView.columnCount
                    setPadding(
                        EmotionGridView.padding,
                        EmotionGridView.padding,
                        EmotionGridView.padding,
                        EmotionGridView.padding
                    )
                    clipToPadding = false
                }

                // Clamped to the list size so the last page holds only the remainder (63 until 100
                // in the example); offset carries the end to the next page.
                val end = (page + 1) * pageSize
                val toIndex = if (end > emotions.size) emotions.size else end
                view.clipToPadding = false
                val data = emotions.subList(offset, toIndex)
                gridView.adapter = EmotionGridAdapter(data, view.context)
                // Each page's listener captures its own slice, so position is relative to that
                // page.
                gridView.setOnItemClickListener { _, _, position, _ ->
                    insertEmotion(data, view, position)
                }
                gridList.add(gridView)
                offset = toIndex
            }
            vp.layoutParams.height = gridHeight
            val adapter = EmotionPagerAdapter(gridList)
            vp.adapter = adapter
            vp.addOnPageChangeListener(indicator)
            indicator.count = vp.adapter!!.count
        }

        private fun insertEmotion(
            data: List<EmotionItem>,
            emotionView: EmotionPanelView,
            position: Int
        ) {
            val item = data[position]
            val index = emotionView.editView.selectionStart
            emotionView.editView.text.insert(index, item.key)
        }

        fun deleteEmotion(view: EmotionPanelView) {
            // Sends a delete key event to the edit text as a keyboard would, instead of editing
            // its text directly, then plays keyboard-press haptic feedback.
            view.editView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            view.editView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)
        }
    }
}
