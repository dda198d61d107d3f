/*
 * A TextureView that shows one ExoPlayer's video, rotating and scaling the output to match the
 * video's rotation and aspect ratio, and keeps a second player aligned with it. Seeks on the main
 * player are turned into an absolute position by summing the durations of earlier items, then
 * mapped to a segment index and offset for the second player. Once a PlayerProgressBar is
 * assigned, it is attached to the main player and calls back here for play-state and alpha
 * updates, and per-item interpolators turn item progress into the view's alpha. Lifecycle
 * callbacks pause and later resume playback only while the view is visible, and onDestroy stops
 * and releases both players.
 */
package com.selletra.video.gpuv.player

import android.animation.TimeInterpolator
import android.graphics.Matrix
import android.graphics.RectF
import android.util.SparseArray
import android.view.TextureView
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

import com.selletra.video.picker.MediaEntity
import com.selletra.video.widget.PlayerProgressBar
import com.library.common.base.handleCaughtException

import media.durationMs

import utils.fitAspectRatio
import utils.logMessage
import utils.tryAction

class SequencePlayer protected constructor() : TextureView(null), Player.Listener,
    View.OnLayoutChangeListener, DefaultLifecycleObserver, PlayerProgressBar.Callback {
    private lateinit var parentViewLazy: Lazy<View>
    private lateinit var playerLazy: Lazy<ExoPlayer>
    private lateinit var syncPlayerLazy: Lazy<ExoPlayer>
    /**
     * Looked up by the main player's current item index in updateAlpha, so it needs an entry for
     * every index that playback reaches.
     */
    private lateinit var interpolators: SparseArray<TimeInterpolator>
    private var mediaEntity: MediaEntity? = null
    private val parentView: View
        get() = parentViewLazy.value
    private val player: ExoPlayer
        get() = playerLazy.value

    private val syncVideoPlayer: ExoPlayer
        get() = syncPlayerLazy.value

    /**
     * Set only when onPause actually paused visible playback, so onResume restarts only what
     * onPause stopped.
     */
    private var resumeOnVisible = false

    /**
     * Assigning a bar attaches the main player to it, which creates the player if needed, and
     * registers this view for the bar's callbacks.
     */
    var progressBar: PlayerProgressBar? = null
        set(value) {
            value?.attachPlayer(player)
            value?.setCallback(this)
            field = value
        }

    /**
     * Last rotation in degrees taken from the video; a non-zero value keeps this view registered
     * as its own layout-change listener.
     */
    private var rotation = 0

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int,
        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The transform is recomputed on every layout change because its scale depends on the
        // current width and height.
        applyRotation(this, rotation)
    }

    // Rotates the content around the view center and scales it back into the view bounds
    private fun applyRotation(view: TextureView, degrees: Int) {
        val matrix = Matrix()
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        // With a zero size or zero rotation, the identity matrix is applied, which clears any
        // earlier transform.
        if (width != 0f && height != 0f && degrees != 0) {
            val half = 2f
            val centerX = width / half
            val centerY = height / half
            matrix.postRotate(degrees.toFloat(), centerX, centerY)
            val source = RectF(0f, 0f, width, height)
            val rotated = RectF()
            matrix.mapRect(rotated, source)
            // Example: a 1000x500 view rotated 90 degrees maps to a 500x1000 box, so x is scaled
            // by 2 and y by 0.5 to fill the view again.
            matrix.postScale(width / rotated.width(), height / rotated.height(), centerX, centerY)
        }
        view.setTransform(matrix)
    }


    /**
     * The size defaults to the parent's current size. The layout listener is removed before the
     * rotation changes and added back only for a non-zero rotation, so it is not registered twice.
     */
    fun applySize(size: Pair<Int, Int> = parentView.width to parentView.height) {
        val (r, scale) = videoSizeAndRotation()

        if (rotation != 0) {
            removeOnLayoutChangeListener(this)
        }
        rotation = r
        if (rotation != 0) {
            addOnLayoutChangeListener(this)
        }
        applyRotation(this, rotation)
        fitAspectRatio(
            this,
            scale,
            size.first,
            size.second,
            false
        )
    }



    /**
     * Returns r unchanged and a scale of w * size.d / h, or 0 when either dimension is 0 to avoid
     * dividing by zero. For r of 90 or 270 the scale is inverted: w=1920 and h=1080 with a factor
     * of 1 give about 1.78, or about 0.56 when rotated.
     */
    private fun videoSizeAndRotation(): Pair<Int, Float> {
        val size = player.videoSize

        val w = size.a
        val h = size.b
        val r = size.c

        val scale = if (h == 0 || w == 0) {
            0f
        } else {
            val aspectRatio = w * size.d / h
            aspectRatio
        }

        val finalScale = when {
            scale <= 0f -> {
                scale
            }

            r == 90 || r == 270 -> {
                1 / scale
            }

            else -> {
                scale
            }
        }
        return Pair(r, finalScale)
    }

    private fun syncPlayers(position: Long) {
        val entity = mediaEntity ?: return
        // Returns early when no media entity is set.
        val segmentPosition = computeSegmentPosition(entity, position) ?: return
        syncVideoPlayer.let {
            if (it.isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) {
                val (index, time) = segmentPosition
                it.seekTo(index, time)
            }
        }
    }

    // Maps a position to the index of the repeated segment and the offset inside it
    private fun computeSegmentPosition(
        entity: MediaEntity,
        time: Long
    ): Pair<Int, Long>? {
        val (startMs, endMs) = entity.clipRange()
        val segmentDuration = endMs - startMs
        // Example: a clipRange of 0..4000 maps time 9000 to index 2 and an offset of 1000.
        val mediaIndex = (time / segmentDuration).toInt()
        var remainingTime = time - segmentDuration * mediaIndex
        return mediaIndex to remainingTime
    }


    private fun playIfPaused() {
        if (!player.isPlaying) {
            player.f()
        }
    }

    private fun pauseIfPlaying() {
        if (player.isPlaying) {
            player.pause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Resumes only when onPause set the flag and the view is still visible, then clears the
        // flag so a later resume does not restart playback that onPause did not stop.
        if (resumeOnVisible && visibility == View.VISIBLE) {
            resumeOnVisible = false
            playIfPaused()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (player.isPlaying && visibility == View.VISIBLE) {
            resumeOnVisible = true
            pauseIfPlaying()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            // Reading player here creates the main player even if it was never used, while the
            // sync player is handled through tryAction on its Lazy.
            player.stop()
            player.release()
            syncPlayerLazy.tryAction {
                stop()
                release()
            }
        } catch (e: Exception) {
            handleCaughtException()
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // applySize reads the main player's own videoSize, not the videoSize argument.
        if (videoSize != VideoSize.e && player.Z() != Player.STATE_IDLE) {
            applySize()
        }
    }


    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only seeks are mirrored. The absolute position is the durations of the items before
        // index plus newPosition.g; for example, items of 3000 and 4000 before index 2 with 500
        // give 7500.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            val index = newPosition.c
            val allDuration = (0..<index).fold(0L) { acc, i ->
                acc + player.getMediaItemAt(i).durationMs
            }
            syncPlayers(allDuration + newPosition.g)
        }
    }


    /**
     * An Int found on the new item is divided by 100 and passed to player.b, so 80 becomes 0.8f;
     * items without such an Int are skipped.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        (mediaItem?.b?.h as? Int)?.let {
            player.b(it / 100f)
        }
    }


    /**
     * When player.k() yields an item, progress is the main player's position divided by that
     * item's duration, and the interpolator for the current index turns it into the view's alpha.
     */
    override fun updateAlpha(position: Long) {
        player.k()?.let { item ->
            val mediaIndex = player.a0()
            val duration = item.durationMs
            val currentPosition = player.currentPosition
            val progress = currentPosition.toFloat() / duration
            val value = interpolators.get(mediaIndex).getInterpolation(progress)
            logMessage(
                "SequencePlayer",
                "index:$mediaIndex" +
                        " currentMs:$currentPosition" +
                        " alpha: $value"
            )
            alpha = value
        }
    }

    override fun onPlayStateChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // The progress bar's play-state change is forwarded to the sync player through
            // tryAction on its Lazy.
            syncPlayerLazy.tryAction { f() }
        } else {
            syncPlayerLazy.tryAction { pause() }
        }
    }

}
