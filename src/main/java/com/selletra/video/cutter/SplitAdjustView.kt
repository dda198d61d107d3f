/*
 * Inflates a minus/plus time-adjust row and gives each button a SplitAdjustHandler marked 0 or 1.
 * It shows the value passed to setTime in current_value, which SplitView updates as its marker
 * moves.
 */
package com.selletra.video.cutter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cutter.events.SplitAdjustHandler
import com.selletra.video.editor.R
import com.bumptech.glide.c_2
import app.ext.touchHandler

/**
 * time adjust widget.
 */
class SplitAdjustView(context: Context, set: AttributeSet? = null) : LinearLayout(context, set) {
    init {
        View.inflate(context, R.layout.widget_time_adjust, this)
        findViewById<View>(R.id.minus)!!
            .touchHandler(SplitAdjustHandler(this, 0))
        findViewById<View>(R.id.plus)!!
            .touchHandler(SplitAdjustHandler(this, 1))
    }

    /**
     * Found on first use, after init has inflated the layout, and fails if the id is missing.
     */
    private val currentValueLazy = lazy {
        findViewById<TextView>(R.id.current_value)!!
    }
    private val current_value: TextView by currentValueLazy

    companion object {
        /** Read by SplitAdjustHandler; the adjust steps start from 0. */
        @JvmField
        val INITIAL_VALUE = 0
    }

    fun setTime(time: Long) {
        current_value.text = c_2.c0(time)
    }
}
