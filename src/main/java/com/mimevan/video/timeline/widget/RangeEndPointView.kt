package com.mimevan.video.timeline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.guide.SwitchAction
import lang.LazyValue

/** An end point handle of the selected range; it works on its sibling area (R.id.selectAreaView). */
class RangeEndPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The selected area next to this view in the same parent. */
    val selectAreaView: SelectAreaView by LazyValue(SwitchAction(this, 4) as () -> SelectAreaView)

    companion object {
        @JvmField
        val FLAG_NONE = 0
    }
}
