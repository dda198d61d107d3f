/*
 * Provides a minus/plus control that nudges a player's position and shows the current position in
 * a label. bindPlayer stores the player and registers this view as a PlayerSeeker progress
 * listener. The player then calls seek, which records the position in the label's tag and shows it
 * formatted through c_2.c0. Each button reads that stored position and asks the player to move 100
 * units backward or forward with seekTo3.
 */
package com.selletra.video.snapshot

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.timeline.ui.PlayerSeeker
import app.view.setTouchHandler
import com.selletra.video.editor.R
import com.bumptech.glide.c_2
import com.mimevan.video.timeline.widget.SimpleMediaPlayer

class TimeAdjustView(ctx: Context, attrs: AttributeSet? = null) : LinearLayout(ctx, attrs),
    PlayerSeeker {
    var player: SimpleMediaPlayer? = null
    private val currentValue by lazy { findViewById<TextView>(R.id.current_value) }

    init {
        View.inflate(ctx, R.layout.widget_time_adjust, this)
        // The handler's boolean decides whether to act, so a step is taken only when it reports
        // true.
        findViewById<View>(R.id.minus).setTouchHandler {
            if (it) {
                seekByStep(true)
            }
        }
        findViewById<View>(R.id.plus).setTouchHandler {
            if (it) {
                seekByStep(false)
            }
        }
    }

    fun bindPlayer(
        player: SimpleMediaPlayer
    ) {
        this.player = player
        // The label shows the value for 0 until the player first reports progress.
        currentValue.text = c_2.c0(0)
        player.progressListeners.add(this)
    }

    override fun seek(position: Long) {
        // The tag holds the last reported position as a Long; seekByStep reads it back as its
        // starting point.
        currentValue.tag = position
        currentValue.text =
            c_2.c0(position)
    }

    fun seekByStep(decrease: Boolean) {
        val step = if (decrease) -100L else 100L
        // Before any progress report the tag is null, so stepping starts from 0; for example, plus
        // calls seekTo3(100, false). Before bindPlayer, player is null and nothing happens.
        val originValue = currentValue.tag as? Long ?: 0L
        player?.seekTo3(originValue + step, false)
    }

    companion object {
        /** Read (as a class-initialization touch) by CutCallbackAdapter kind 11. */
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
