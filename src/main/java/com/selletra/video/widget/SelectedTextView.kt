/*
 * Draws its text in fake bold whenever the view is selected, setting the paint flag just before
 * each draw.
 */
package com.selletra.video.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SelectedTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        paint.isFakeBoldText = isSelected
        super.onDraw(canvas)
    }

}
