package com.selletra.video.cutter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.cutter.events.CutterHandle
import com.bumptech.glide.c_2

/**
 * Label under the cutter that shows the time of one endpoint (start or end handle); the handle
 * sets itself here each time it moves.
 */
class CutterEndpointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var endPoint: CutterHandle? = null
        set(value) {
            field = value
            updateEndpointPosition(this, value?.time)
        }

    /** After a drag of this label ends, it shows its endpoint's time again. */
    fun resetEndpoint() {
        updateEndpointPosition(this, endPoint?.time)
    }

    companion object {
        /** Shows [timeMs] as "mm:ss.S"; null clears the label. */
        @JvmStatic
        fun updateEndpointPosition(view: CutterEndpointView, timeMs: Long?) {
            view.text = if (timeMs == null) "" else c_2.c0(timeMs)
        }
    }
}
