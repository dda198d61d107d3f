package filters

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.filter.EffectNames
import app.filter.FilterItemStyle
import com.selletra.video.editor.R
import core.AppContext
import gl.filter.GridFilter
import glfilter.FilterEffect

/**
 * Input of the filter list: a thumbnail of the video ([bitmap], ARGB_8888) that every item shows
 * as its icon, and the video's [orientation] (0 landscape or square, 1 portrait). The list holds
 * the names of app.filter.EffectNames; colour filters come first and effects start at
 * [initialIndex]. A filter made for an index is kept, so the list and the strength slider work on
 * the same instance.
 */
class FilterInput(val bitmap: Bitmap, val orientation: Int) :
    FilterItemStyle(EffectNames.names, Color.WHITE) {

    val initialIndex: Int = EffectNames.names.indexOf(R.string.shake).coerceAtLeast(0)

    private val created = HashMap<Int, FilterEffect>()

    override fun getIcon(nameRes: Int): Drawable =
        BitmapDrawable(AppContext.context().resources, bitmap)

    fun iconFor(nameRes: Int): Drawable = getIcon(nameRes)

    /**
     * The filter at [index] of the list; colour filters have a strength (0..100), effects none.
     * The grid entries split the frame into rows and columns (gl.filter.GridFilter), cropped to the
     * video's orientation; every other entry draws through its shader from [EffectShaders].
     */
    fun createFilter(index: Int): FilterEffect = created.getOrPut(index) {
        val nameRes = filters[index]
        val grid = when (nameRes) {
            R.string.two_grid -> GridFilter(1, 2)
            R.string.three_grid -> GridFilter(1, 3)
            R.string.four_grid -> GridFilter(2, 2)
            R.string.six_grid -> GridFilter(2, 3)
            R.string.nine_grid -> GridFilter(3, 3)
            else -> null
        }
        grid?.useRate = orientation
        FilterEffect(nameRes, if (index < initialIndex) 100 else -1, grid ?: EffectShaders.create(nameRes))
    }
}
