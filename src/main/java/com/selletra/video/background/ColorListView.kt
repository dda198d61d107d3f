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
        /** The colours offered, opaque ARGB. */
        @JvmField
        val PRESET_COLORS: List<Int> = listOf(
            Color.BLACK, Color.WHITE, Color.GRAY, 0xFFE53935.toInt(), 0xFFFB8C00.toInt(), 0xFFFDD835.toInt(),
            0xFF43A047.toInt(), 0xFF00ACC1.toInt(), 0xFF1E88E5.toInt(), 0xFF8E24AA.toInt(), 0xFFD81B60.toInt(),
            0xFF6D4C41.toInt()
        )
    }
}
