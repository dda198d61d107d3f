/*
 * A LinearLayout that always lays its children out vertically.
 */
package com.selletra.video.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AdContainer(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
