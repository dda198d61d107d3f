package seekbar

import app.picker.ClipInfo
import app.volume.ReleaseCallback
import com.bumptech.glide.c_2
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.selletra.video.util.AudioRangeAdjuster

/**
 * Range bar listener of an AudioRangeAdjuster: the thumbs (milliseconds) become the clip's trim
 * range and the start/end labels; when the user lets go, callback releases the preview so it
 * reloads with the new range.
 */
class RangeChangedHandler(
    private val clip: ClipInfo,
    private val adjuster: AudioRangeAdjuster,
    private val callback: ReleaseCallback
) : OnRangeChangedListener {

    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        clip.setTrim(leftValue.toLong(), rightValue.toLong())
        AudioRangeAdjuster.startLabelOf(adjuster).text = c_2.d0(leftValue.toLong())
        AudioRangeAdjuster.endLabelOf(adjuster).text = c_2.d0(rightValue.toLong())
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        callback.release()
    }
}
