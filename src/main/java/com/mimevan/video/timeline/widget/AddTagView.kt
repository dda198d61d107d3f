package com.mimevan.video.timeline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.guide.SwitchAction
import lang.LazyValue

/** The "add tag" control of the timeline; it works on its sibling tag line (R.id.tagView). */
class AddTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The tag line next to this view in the same parent. */
    val tagLineView: TagLineView by LazyValue(SwitchAction(this, 2) as () -> TagLineView)

    companion object {
        @JvmField
        val FLAG_NONE = 0
    }
}
