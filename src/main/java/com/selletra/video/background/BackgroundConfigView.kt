package com.selletra.video.background

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.aspect.AspectRatio
import app.rotate.support.CheckedChangeDispatcher
import com.selletra.video.crop.AspectRatioListView
import com.selletra.video.editor.R
import ui.binding.LayoutBinding

/**
 * Settings panel of BackgroundActivity (its context): three tabs, the output ratio, fit or fill
 * of the video, and the background (blur with its strength, a picture or a colour). The screen
 * opens on the ratio tab or on the background tab, as the "key_type" of its "key_data" extras says
 * (R.id.ratio or R.id.color).
 */
class BackgroundConfigView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The screen this panel edits (null in a layout preview). */
    @JvmField
    val activity: BackgroundActivity? = context as? BackgroundActivity

    private val tabs = RadioGroup(context)
    private val pages = FrameLayout(context)
    private val ratioList = AspectRatioListView(context)
    private val scaleGroup = RadioGroup(context)
    private val colorPage = LinearLayout(context)
    private val colorList = ColorListView(context)

    init {
        orientation = VERTICAL
        tabs.orientation = HORIZONTAL
        tabs.addView(tab(R.id.ratio, R.string.ratio), RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tabs.addView(tab(R.id.scale, R.string.scale), RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tabs.addView(tab(R.id.color, R.string.add_background), RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        pages.addView(ratioList)
        scaleGroup.orientation = HORIZONTAL
        scaleGroup.gravity = Gravity.CENTER
        scaleGroup.addView(tab(R.id.fit, R.string.fit))
        scaleGroup.addView(tab(R.id.fill, R.string.fill))
        pages.addView(scaleGroup)
        colorPage.orientation = VERTICAL
        colorPage.addView(colorList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The blur strength row (R.id.llBlur) is only shown while the background is blurred.
        val blur = LayoutBinding.inflate(android.view.LayoutInflater.from(context), colorPage)
        blur.root.id = R.id.llBlur
        blur.blurRadioGroup.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 7))
        colorPage.addView(blur.root)
        pages.addView(colorPage)

        tabs.setOnCheckedChangeListener { _, checkedId -> showPage(checkedId) }
        // Checked before the screen listens: the screen's binding is still being inflated here.
        scaleGroup.check(R.id.fit)
        activity?.let { screen ->
            ratioList.setupItems(0, AspectRatio.ratios, true, screen)
            scaleGroup.setOnCheckedChangeListener(screen)
            colorList.addOnColorChangedListener(screen)
        }
        val first = activity?.intent?.getBundleExtra("key_data")?.getInt("key_type", R.id.ratio) ?: R.id.ratio
        tabs.check(if (first == R.id.color) R.id.color else R.id.ratio)
    }

    private fun tab(id: Int, text: Int): RadioButton = RadioButton(context).apply {
        this.id = id
        setText(text)
        gravity = Gravity.CENTER
    }

    private fun showPage(checkedId: Int) {
        ratioList.visibility = if (checkedId == R.id.ratio) View.VISIBLE else View.GONE
        scaleGroup.visibility = if (checkedId == R.id.scale) View.VISIBLE else View.GONE
        colorPage.visibility = if (checkedId == R.id.color) View.VISIBLE else View.GONE
    }

    fun getColorList(): ColorListView = colorList

    companion object {
        const val DEFAULT_TAB = 0
    }
}
