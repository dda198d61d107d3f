/*
 * Inflates the normal-speed layout into itself and, while being constructed, looks up seven of its
 * children by ID, casting each one to TextView, ImageView or IndicatorSeekBar. The lookups run one
 * after another. When all of them succeed, the views go into the ViewHolder exposed as binding,
 * together with this layout and the number 5. The first lookup that returns null ends construction
 * with an exception. currentSpeedValue starts at DEFAULT_VALUE, 1.0.
 */
package com.selletra.video.speed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selletra.video.editor.R
import com.selletra.video.widget.IndicatorSeekBar
import com.google.protobuf.f3_2
import app.media.bridge.ViewHolder
import views.ViewFinder as ViewLookup

class SpeedNormalConstraintLayout(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    @JvmField
    val binding: ViewHolder

    init {
        // Passing this as the root attaches the inflated children to this layout, and the lookups
        // below search this layout, so inflation has to come first.
        LayoutInflater.from(context).inflate(R.layout.layout_normal_speed, this)
        // Bind the child views of layout_normal_speed; a missing one fails with its resource name
        binding = run {
            // missingId moves to each ID just before that ID's lookup, so after a failed lookup it
            // still holds the ID that was not found.
            var missingId = R.id.current_speed
            val currentSpeed = ViewLookup.findChildViewById(R.id.current_speed, this) as TextView?
            if (currentSpeed != null) {
                missingId = R.id.duration_forecast
                val durationForecast = ViewLookup.findChildViewById(R.id.duration_forecast, this) as TextView?
                if (durationForecast != null) {
                    missingId = R.id.max_speed
                    val maxSpeed = ViewLookup.findChildViewById(R.id.max_speed, this) as TextView?
                    if (maxSpeed != null) {
                        missingId = R.id.min_speed
                        val minSpeed = ViewLookup.findChildViewById(R.id.min_speed, this) as TextView?
                        if (minSpeed != null) {
                            missingId = R.id.mute
                            val mute = ViewLookup.findChildViewById(R.id.mute, this) as ImageView?
                            if (mute != null) {
                                missingId = R.id.player_info
                                val playerInfo = ViewLookup.findChildViewById(R.id.player_info, this) as TextView?
                                if (playerInfo != null) {
                                    missingId = R.id.speed_container
                                    val speedContainer =
                                        ViewLookup.findChildViewById(R.id.speed_container, this) as IndicatorSeekBar?
                                    if (speedContainer != null) {
                                        return@run ViewHolder(
                                            this, currentSpeed, durationForecast, maxSpeed, minSpeed,
                                            mute, playerInfo, speedContainer, 5
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup; getResourceName turns missingId into the resource
            // name used in the message.
            f3_2.j("Missing required view with ID: " + resources.getResourceName(missingId))
            // The throw makes construction fail here whatever the preceding call does, so binding
            // is never left unassigned.
            throw NullPointerException()
        }
    }

    var currentSpeedValue = DEFAULT_VALUE.toFloat()

    companion object {
        const val DEFAULT_VALUE = 1F
    }
}
