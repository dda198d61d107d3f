/*
 * Clips the image to a rectangle with 4 dp rounded corners. onSizeChanged rebuilds the path for
 * the new bounds, and onDraw clips the canvas to it around normal drawing, restoring the canvas
 * even if drawing throws.
 */
package com.selletra.video.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.permissions.ViewUtils

class RoundedImageView(context: Context, attrs: AttributeSet? = null):AppCompatImageView(context,attrs){
    private val radii = FloatArray(8) { ViewUtils.dpFloat(4f) }
    private val clipPath:Path = Path()
    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        try {
            super.onDraw(canvas)
        }finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        clipPath.reset()
        clipPath.addRoundRect(0f,0f,w.toFloat(),h.toFloat(),radii,Path.Direction.CCW)
    }
}
