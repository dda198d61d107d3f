package com.selletra.video.audio

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.audio.range.RangeController
import app.result.CaseDispatcher
import app.video.gesture.ViewGestureListener

/**
 * Range picker drawn over the added music's waveform: two handles bound the part of the track
 * that is used. The model is controller (set once the view has its size); drawing is
 * CaseDispatcher kind 13, touch is ViewGestureListener mode 7. Releasing a handle applies the
 * range (reloads the music preview).
 */
class AudioRangeSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    @JvmField
    var controller: RangeController? = null

    /** The same model as controller, under the name the drawing and touch code use. */
    val segment: RangeController?
        get() = controller

    @JvmField
    val path = Path()

    @JvmField
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val gestureDetector = GestureDetector(context, ViewGestureListener(this, 7))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (controller != null) {
            CaseDispatcher(13, this, canvas).invoke()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            controller?.let {
                if (it.activeHandle != null) {
                    it.activeHandle = null
                    it.applyRange()
                }
            }
            invalidate()
        }
        return handled || super.onTouchEvent(event)
    }

    companion object {
        /** Width of a handle (and height of the label strips above and below), 24dp. */
        @JvmField
        val HANDLE_WIDTH: Float = 24 * Resources.getSystem().displayMetrics.density

        /** Colour of the handles and the selected range's border. */
        @JvmField
        val SELECTED_COLOR: Int = 0xFFFF5722.toInt()
    }
}
