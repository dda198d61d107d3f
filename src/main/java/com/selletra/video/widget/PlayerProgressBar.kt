/*
 * Shows a seek bar with elapsed and total time labels for a Media3 player. It treats all of the
 * player's media items as one timeline built from their clipping lengths. setPlayer builds a
 * millisecond range for each item, marks item boundaries on the bar and registers this view as a
 * player listener. User drags and seekTo map a combined position back to an item index and offset.
 * Positions reach progressListeners from seekTo or from a runnable that re-posts itself during
 * playback; the first listener updates the labels and the bar.
 */
package com.selletra.video.widget

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.Range
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.util.forEach
import androidx.core.view.doOnLayout
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import core.AppContext
import com.selletra.video.editor.R
import com.selletra.video.editor.databinding.LayoutPlayerProgressBarBinding
import com.bumptech.glide.c_2
import progress.KeyPositionsDrawable
import progress.ProgressListener
import res.ResUtils
import app.permissions.ViewUtils
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

private const val TAG = "PlayerProgressBar"

class PlayerProgressBar(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), Player.Listener {
    private val binding = LayoutPlayerProgressBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigning this directly skips the listener registration and timeline setup that setPlayer
     * does.
     */
    var player: Player? = null


    private val seekBar by lazy { binding.seekBar }
    private val start by lazy { binding.start }
    private val end by lazy { binding.end }
    /**
     * Combined length of all clips in ms, computed by setPlayer; it is the divisor in every
     * conversion between position and bar progress.
     */
    var totalDurationMs: Long = 1L

    /**
     * Receives every position reported by seekTo and by updateRunnable; init adds
     * innerProgressListener as the first entry.
     */
    val progressListeners = mutableListOf<ProgressListener>()

    private val innerProgressListener by lazy {
        object : ProgressListener {
            override fun onPositionChanged(positionMs: Long) {
                // Any reported position marks the switcher selected; onPlaybackStateChanged clears
                // it when playback ends.
                if (binding.switcher.visibility == VISIBLE) binding.switcher.isSelected = true
                val startText = c_2.d0(positionMs)
                val endText = c_2.d0(totalDurationMs)
                start.text = startText
                end.text = endText
                try {
                    // Maps ms to bar units, e.g. max 1000 and position 1250 of 5000 ms give 250; a
                    // failure is rethrown only when AppContext.isDebug() is true.
                    seekBar.progress = (seekBar.max * positionMs * 1F / totalDurationMs).roundToInt()
                } catch (e: Exception) {
                    if (AppContext.isDebug()) throw e
                }
            }
        }
    }

    /**
     * 此方法可以多次安全调用
     */

     fun reset() {
        // Hides the bar, detaches from the player and pushes position 0 through the inner listener
        // so the labels show zero elapsed time.
        visibility = GONE
        seekBar.progress = 0
        player?.removeListener(this)
        innerProgressListener.onPositionChanged(0)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Polling runs only while playing and visible; the run setter posts or removes
        // updateRunnable.
        val run = isPlaying && visibility == VISIBLE
        updateRunnable.run = run
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // When playback ends with the switcher shown, this rewinds to 0 without auto-start and
        // stops polling.
        if (binding.switcher.visibility == VISIBLE && playbackState == Player.STATE_ENDED) {
            seekTo(0, false)
            updateRunnable.run = false
            binding.switcher.isSelected = false
        }
    }

    /**
     * @param positionMs 单位是毫秒
     */
    fun seekTo(positionMs: Long, autoStart: Boolean = true): Unit? = player?.let {
        // Returns null when no player is set.
        ViewUtils.logD(TAG, "seekTo(positionMs, autoStart) positionMs：$positionMs autoStart:$autoStart")
        // Clamps into [0, totalDurationMs], e.g. -500 gives 0 and 6000 of 5000 gives 5000; an
        // unset duration seeks to 0.
        val seekPosition =
            if (totalDurationMs == C.TIME_UNSET) {
                0L
            } else {
                val totalDurationMs = this.totalDurationMs
                positionMs.coerceAtLeast(0).coerceAtMost(totalDurationMs)
            }
        ViewUtils.logD(
            TAG,
            "seekTo(positionMs, autoStart) totalDurationMs：$totalDurationMs seekPosition:$seekPosition"
        )
        if (it.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) || it.isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) {
            ViewUtils.logD(TAG, "seekTo(positionMs, autoStart) realPerformSeekTo")
            // 真正执行 seek 的地方
            var seeked = false
            // With several items the combined position becomes an item index and offset, e.g. with
            // ranges [0,3000] and [3000,5000], 4000 seeks item 1 at 1000 ms; a single item or no
            // matching range falls back to a plain seek.
            if (itemIndexAndRange.size() > 1) {
                itemIndexAndRange.forEach { k, range ->
                    if (range.contains(seekPosition)) {
                        it.seekTo(k, seekPosition - range.lower)
                        seeked = true
                    }
                }
            }
            if (!seeked) it.seekTo(seekPosition)
            // Listeners get the target position at once, without waiting for the player to report
            // it.
            progressListeners.forEach { listener -> listener.onPositionChanged(seekPosition) }
        }
        // Applied even when seeking is unavailable; seekBarListener passes false, so drags leave
        // playback paused.
        if (it.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) it.playWhenReady = autoStart
    }

    private val seekBarListener by lazy {
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags seek; max is taken as at least 1 so it never divides by
                    // zero, e.g. progress 500 of 1000 with 5000 ms total gives 2500 ms.
                    val positionMs =
                        progress * 1F / seekBar!!.max.absoluteValue.coerceAtLeast(1) * totalDurationMs
                    seekTo(positionMs.roundToInt().toLong(), false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                ViewUtils.logD(TAG, "onStartTrackingTouch")
                // Pausing stops playback and, through onIsPlayingChanged, the polling that would
                // otherwise move the bar during the drag.
                player?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                ViewUtils.logD(TAG, "onStopTrackingTouch")
                // Progress is scaled by the bar's max to milliseconds here, and playback stays
                // paused.
                val positionMs =
                    seekBar!!.progress * 1F / seekBar.max.absoluteValue.coerceAtLeast(1) * totalDurationMs
                seekTo(positionMs.roundToInt().toLong(), false)
            }
        }
    }

    /**
     * 单位：毫秒
     */

    private val itemIndexAndRange by lazy {
        // Maps each media item index to its closed span on the combined timeline; setPlayer fills
        // it and seekTo reads it.
        SparseArray<Range<Long>>()
    }
    fun setPlayer(player: ExoPlayer) {
        this.player = player
        val keyPositions = mutableListOf<Long>()

        // temp accumulates clip lengths, e.g. clips of 3000 and 2000 ms give ranges [0,3000] and
        // [3000,5000] and a total of 5000.
        var temp = 0L
        for (idx in 0 until player.mediaItemCount) {
            val clipping = player.getMediaItemAt(idx).clippingConfiguration
            val each = clipping.endPositionMs - clipping.startPositionMs
            val range = Range(temp, temp + each)
            itemIndexAndRange.put(idx, range)
            // Each item after the first adds its start as a boundary mark, here 3000, which
            // becomes ratio 0.6 below.
            if(idx>0){
                keyPositions.add(temp)
            }
            temp += each
        }
        totalDurationMs = temp
        player.addListener(this)
        val keyRatios = keyPositions.map { it * 1F / totalDurationMs }
        // The progress drawable is replaced after layout; layer 0, the icon, is drawn first at 2
        // dp tall and centered vertically, with the boundary-mark drawable over it.
        seekBar.doOnLayout {
            val bgProgressDrawable = KeyPositionsDrawable(keyRatios)
            try {
                seekBar.progressDrawable = LayerDrawable(arrayOf(seekBarIcon, bgProgressDrawable)).apply {
                    setLayerHeight(0, ViewUtils.dp(2))
                    setLayerGravity(0, Gravity.CENTER_VERTICAL)
                }

            } catch (e: Exception) {
                AppContext.isDebug()
            }
        }

        seekBar.progress = 0
        seekBar.setOnSeekBarChangeListener(seekBarListener)
        val startText = c_2.d0(0L)
        val endText = c_2.d0(totalDurationMs)
        start.text = startText
        end.text = endText
        // Measuring the end label unconstrained and copying its width to the start label keeps
        // that width fixed as the elapsed text changes.
        end.measure(0, 0)
        start.layoutParams.width = end.measuredWidth
        visibility = VISIBLE
    }

    private val seekBarIcon by lazy { ResUtils.drawable(R.drawable.seek_bar_icon) }

    /**
     * Runs on the view's message queue; the run setter posts or removes it, and run() re-posts
     * itself, so polling stops only through the setter or the early exits below.
     */
    private val updateRunnable = object : Runnable {
        var run: Boolean = false
            set(value) {
                if (value) post(this) else removeCallbacks(this)
                field = value
            }

        override fun run() {
            val player = player ?: return
            if (player.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
                // With no current item it stops without re-posting; otherwise contentPosition goes
                // to listeners unchanged.
                if (player.currentMediaItem == null) {
                    ViewUtils.logD(TAG, "updateRunnable--stop： player?.currentMediaItem == null")
                } else {
                    val pos = player.contentPosition
                    progressListeners.forEach { it.onPositionChanged(pos) }
                    post(this)
                }
            }
        }
    }

    init {
        // The styleable's first attribute is read as a boolean that decides whether the switcher
        // is shown.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PlayerProgressBar)
        val switcher = a.getBoolean(0, false)
        a.recycle()
        binding.switcher.visibility = if (switcher) VISIBLE else GONE
        if (switcher) binding.switcher.setOnClickListener {
            player?.let {
                if (it.isPlaying) it.pause() else it.play()
            }
        }
        val padding = ViewUtils.dp(12)
        // Without the switcher the left padding is 12 dp; with it the left padding is 0.
        setPadding(if (switcher) 0 else padding, 0, padding, 0)
        progressListeners.add(innerProgressListener)
    }
}
