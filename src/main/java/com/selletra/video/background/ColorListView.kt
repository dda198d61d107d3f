package com.selletra.video.background

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background.ui.ColorClickListener
import app.background.ui.ColorListAdapter
import app.background.ui.OnColorChangedListener
import app.permissions.dpToPxRounded
import com.selletra.video.editor.R
import java.io.File

/**
 * Background choices in one row: firstButton (blur the video itself), secondButton (a picture
 * from the gallery) and a list of colours. A choice is dispatched to the listeners as 0 (blur),
 * 1 (picture) or the colour's packed value.
 */
class ColorListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    val firstButton: ImageView

    @JvmField
    val secondButton: ImageView

    @JvmField
    val recyclerView: RecyclerView

    /** Position of the chosen colour in the list, -1 for none. */
    @JvmField
    var selectedPosition = -1

    /** The picture picked for the background (deleted once decoded), or null. */
    @JvmField
    var imageFile: File? = null

    private val listeners = ArrayList<OnColorChangedListener>()
    private var onColorSelected: ((Int) -> Unit)? = null
    private lateinit var adapter: ColorListAdapter

    /** The adapter of the colour list. */
    val dataAdapter: ColorListAdapter get() = adapter

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = 44.dpToPxRounded()
        firstButton = ImageView(context).apply {
            setImageResource(R.drawable.ic_blur_24)
            setBackgroundResource(R.drawable.bg_color_choice)
            setOnClickListener(ColorClickListener(this@ColorListView, 0))
        }
        secondButton = ImageView(context).apply {
            setImageResource(R.drawable.ic_image_24)
            setBackgroundResource(R.drawable.bg_color_choice)
            setOnClickListener(ColorClickListener(this@ColorListView, 1))
        }
        addView(firstButton, LayoutParams(size, size))
        addView(secondButton, LayoutParams(size, size))
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        addView(recyclerView, LayoutParams(0, size, 1f))
        setupColors(PRESET_COLORS, 0, 0)
    }

    fun addOnColorChangedListener(listener: OnColorChangedListener) {
        listeners.add(listener)
    }

    /**
     * Shows colors, selectedIndex chosen (-1 for none); itemWidth 0 uses 40dp. onColorSelected
     * also receives each choice.
     */
    fun setupColors(colors: List<Int>, selectedIndex: Int, itemWidth: Int, onColorSelected: ((Int) -> Unit)? = null) {
        this.onColorSelected = onColorSelected
        selectedPosition = selectedIndex
        adapter = ColorListAdapter(this, ArrayList<Any>(colors), if (itemWidth > 0) itemWidth else 40.dpToPxRounded())
        adapter.setOnItemClickListener { _, view, position -> ColorListAdapter.onItemClicked(adapter, position, view, 4) }
        recyclerView.adapter = adapter
    }

    fun getImageFile(): File? = imageFile

    /**
     * Sets the row up for one picker: firstIcon and secondIcon are the buttons' images (0 hides
     * the button), colors the choices (itemWidth 0 uses 40dp); listener receives each choice.
     */
    fun setup(colors: List<Int>?, firstIcon: Int, secondIcon: Int, itemWidth: Int, listener: OnColorChangedListener?) {
        firstButton.visibility = if (firstIcon != 0) VISIBLE else GONE
        if (firstIcon != 0) firstButton.setImageResource(firstIcon)
        secondButton.visibility = if (secondIcon != 0) VISIBLE else GONE
        if (secondIcon != 0) secondButton.setImageResource(secondIcon)
        setupColors(colors ?: PRESET_COLORS, -1, itemWidth)
        if (listener != null) addOnColorChangedListener(listener)
    }

    /**
     * Shows color as chosen: a colour of the list is selected and scrolled into view; 0 (no
     * colour) selects the first button; any other colour leaves the row without a selection.
     */
    fun selectColor(color: Int) {
        val index = adapter.data.indexOf(color)
        selectedPosition = index
        firstButton.isSelected = index < 0 && color == 0
        secondButton.isSelected = false
        adapter.notifyDataSetChanged()
        if (index >= 0) recyclerView.scrollToPosition(index)
    }

    /** Forgets the chosen colour. */
    fun clearSelection() {
        selectedPosition = -1
        adapter.notifyDataSetChanged()
    }

    /** Tells the listeners: 0 blur, 1 picture, otherwise a colour. */
    fun dispatchSelection(value: Int) {
        for (listener in listeners) {
            listener.onColorChanged(value)
        }
        onColorSelected?.invoke(value)
    }

    companion object {
        /**
         * setup with Kotlin default arguments: bit 0 of mask defaults colors (PRESET_COLORS), bit 1
         * firstIcon and bit 2 secondIcon (0, no button), bit 3 itemWidth (0, 40dp).
         */
        @JvmStatic
        fun setup(view: ColorListView, colors: List<Int>?, firstIcon: Int, secondIcon: Int, itemWidth: Int, listener: OnColorChangedListener?, mask: Int) {
            view.setup(
                if (mask and 1 != 0) PRESET_COLORS else colors,
                if (mask and 2 != 0) 0 else firstIcon,
                if (mask and 4 != 0) 0 else secondIcon,
                if (mask and 8 != 0) 0 else itemWidth,
                listener
            )
        }

        /** The colours offered, opaque ARGB. */
        @JvmField
        val PRESET_COLORS: List<Int> = listOf(
            Color.BLACK, Color.WHITE, Color.GRAY, 0xFFE53935.toInt(), 0xFFFB8C00.toInt(), 0xFFFDD835.toInt(),
            0xFF43A047.toInt(), 0xFF00ACC1.toInt(), 0xFF1E88E5.toInt(), 0xFF8E24AA.toInt(), 0xFFD81B60.toInt(),
            0xFF6D4C41.toInt()
        )
    }
}
