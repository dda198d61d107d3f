/*
 * Hosts the speed-curve editor and two text lines, taking the curve spec from the embedded curve
 * view. updateProgress moves the curve's playhead, switches the player's speed when the segment
 * under the playhead changes, and shows the remapped position against the remapped total.
 * updateDurationText shows the source duration next to the remapped one. The caller must set
 * durationSec before either method, because both clamp or remap against it.
 */
package com.selletra.video.speed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ui.binding.CurveLayoutBinding
import app.speed.CurveSpeedSpec
import com.selletra.video.editor.R
import com.bumptech.glide.c_2
import com.mimevan.video.timeline.widget.SimpleMediaPlayer

class SpeedCurveLayout(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    val binding: CurveLayoutBinding

    val spec: CurveSpeedSpec
        get() = binding.curve.spec

    /**
     * The value is multiplied by 1000 before it goes into the curve and divided by 1000 after
     * remapping, so the curve works in units 1000 times finer.
     */
    var durationSec: Long = 0

    @JvmField
    var currentSpeed = Float.NaN

    val playbackDurationMs: Long
        get() = spec.curve.remapTime(durationSec * 1000) / 1000


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_curve_speed, this)
        binding = CurveLayoutBinding.bind(this)
        orientation = VERTICAL
    }

    fun updateProgress(player: SimpleMediaPlayer, elapsedSec: Long) {
        // Elapsed time is clamped to the duration before scaling; with durationSec 5000, an input
        // of 6000 becomes 5_000_000.
        val elapsedUs = (elapsedSec.coerceIn(0, durationSec) * 1000L)

        binding.curve.sourceTimeUs = elapsedUs
        val curve = spec.curve
        // findSegment gives the index of the segment that holds the elapsed time, and that
        // segment's entry in speeds is the rate used.
        val speed = curve.speeds[curve.findSegment(elapsedUs)].toFloat()

        // The player is called only when the rate actually changes, not on every progress tick.
        if (speed != currentSpeed) {
            currentSpeed = speed
            player.setPlaybackSpeed(speed)
        }
        binding.playerInfo.text = context.getString(
            R.string.curve_speed_progress,
            c_2.c0(curve.remapTime(elapsedUs) / 1000),
            c_2.c0(playbackDurationMs)
        )
    }

    /**
     * Nothing calls this automatically, so it must be called again after durationSec or the curve
     * changes.
     */
    fun updateDurationText() {
        binding.durationForecast.text = context.getString(
            R.string.curve_speed_duration,
            c_2.c0(durationSec),
            c_2.c0(playbackDurationMs)
        )
    }

}
