/*
 * Plays two clips in a PiPGPUPlayerView, each on its own player rendering into one of the
 * renderer's two textures, plus an optional overlay player whose clip is repeated to span the
 * longer of the two. setMedia must be called first: it attaches playerA and playerB, prepares all
 * players, and wires their surfaces either at once or when the renderer reports its surface ready.
 * The player with the longer clip becomes the active one, and seeks on it are mirrored to the
 * other player and to the matching overlay segment. pausePlayback and resumePlayback stash and
 * restore that active player and overlay entity, lifecycle events toggle playWhenReady, and
 * ON_DESTROY stops and releases every player.
 */
package com.selletra.video.gpuv.player

import android.content.Context
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.selletra.video.picker.MediaEntity
import com.library.common.base.handleCaughtException

import media.toClippedMediaItem
import media.toMediaItem

import com.selletra.video.base.BaseActivity

import utils.logMessage
import utils.showPlaybackError
import utils.tryAction

class PipVideoPlayer(
    private val host: BaseActivity,
    private val gpuPlayerView: PiPGPUPlayerView
) : LifecycleEventObserver, Player.Listener {
    private val context: Context = gpuPlayerView.context
    /**
     * Player whose seeks are forwarded to the others; it is null between pausePlayback and
     * resumePlayback.
     */
    private var activePlayer: Player? = null
    private var overlayEntity: MediaEntity? = null
    /**
     * These hold the active player and overlay entity across pausePlayback so resumePlayback can
     * restore them; resumePlayback clears both.
     */
    private var pausedActivePlayer: Player? = null
    private var pausedOverlayEntity: MediaEntity? = null

    private val playerA by lazy { createPlayer() }
    private val playerB by lazy { createPlayer() }
    /**
     * Kept as a Lazy object rather than a delegate so tryAction can be called on the Lazy itself;
     * reading overlayPlayer below forces creation.
     */
    private val overlayPlayerLazy = lazy { createPlayer() }
    private val overlayPlayer: Player
        get() = overlayPlayerLazy.value

    /**
     * Attached only to the active player. A discontinuity with DISCONTINUITY_REASON_SEEK is
     * forwarded to seekTo with the new position; item transitions and other reasons are ignored.
     */
    private val positionListener = object : Player.Listener {
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                seekTo(newPosition.positionMs)
            }
        }
    }

    fun setMedia(
        mediaEntity1: MediaEntity,
        mediaEntity2: MediaEntity,
        overlayEntity: MediaEntity?
    ): Player {
        this.overlayEntity = overlayEntity
        gpuPlayerView.setZOrderOnTop(false)
        gpuPlayerView.setZOrderMediaOverlay(true)
        // Reading playerA and playerB here creates both players on the first call.
        gpuPlayerView.attachPlayers(playerA, playerB)
        val activePlayer = preparePlayers(mediaEntity1, mediaEntity2, overlayEntity)
        // If the surface already exists, the players are wired now; the callback below handles a
        // surface that becomes ready later and switches to the UI thread before touching the
        // players.
        if (gpuPlayerView.renderer.isSurfaceReady()) {
            configVideoSurfaces()
        }
        gpuPlayerView.renderer.setOnSurfaceReady {
            host.runOnUiThread {
                configVideoSurfaces()
            }
        }
        gpuPlayerView.setVideoSize1(
            Size(mediaEntity1.width, mediaEntity1.height)
        )
        gpuPlayerView.setVideoSize2(
            Size(mediaEntity2.width, mediaEntity2.height)
        )
        return activePlayer
    }

    private fun configVideoSurfaces() {
        Log.e("PipVideoPlayer", "configVideoSurface ")
        // Each player gets a new Surface wrapping its own renderer texture: playerA uses the first
        // and playerB the second, matching the attachPlayers order.
        playerA.setVideoSurface(Surface(gpuPlayerView.renderer.firstTexture().surfaceTexture()))
        playerB.setVideoSurface(Surface(gpuPlayerView.renderer.secondTexture().surfaceTexture()))
    }

    private fun preparePlayers(
        mediaEntity1: MediaEntity,
        mediaEntity2: MediaEntity,
        overlayEntity: MediaEntity?
    ): Player {
        // The longer clip drives seeking of the other players
        val activePlayer = if (mediaEntity1.duration > mediaEntity2.duration) playerA else playerB

        // Only the active player gets positionListener. For example, durations of 8000 and 12000
        // make playerB active, and a tie also picks playerB.
        activePlayer.addListener(positionListener)
        this.activePlayer = activePlayer


        configPlayer(playerA, mediaEntity1)
        configPlayer(playerB, mediaEntity2)
        if (overlayEntity != null) {
            // The overlay is stretched to the longer of the two clips, for example 12000 for clips
            // of 8000 and 12000.
            val duration = maxOf(mediaEntity1.duration, mediaEntity2.duration).toLong()
            queueSegments(overlayPlayer, overlayEntity, duration)
        } else {
            // Without an overlay, items left from an earlier setMedia are cleared, provided the
            // player allows changing media items.
            overlayPlayerLazy.tryAction {
                if (isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS)) {
                    clearMediaItems()
                }
            }
        }
        return activePlayer
    }

    private fun configPlayer(player: Player, mediaEntity: MediaEntity) {
        // Failures are only logged, so one bad clip does not stop the other player from being
        // configured, and setMedia still returns.
        try {
            player.apply {
                setMediaItem(mediaEntity.toMediaItem())
                volume = mediaEntity.volume / 100f
                // Both players start paused; playback begins through resumePlayback or ON_RESUME.
                playWhenReady = false
                prepare()
            }
        } catch (e: Exception) {
            logMessage("SegmentPreviewDialog", "configPlayer error")
        }
    }

    // Repeats the clip (plus a trailing partial clip) until it fills the given duration
    private fun queueSegments(
        player: Player,
        mediaEntity: MediaEntity,
        duration: Long
    ) {
        val (start, end) = mediaEntity.range
        val length = end - start
        val source = mediaEntity.uri

        // A clip at least as long as the target is queued once, untrimmed.
        if (length >= duration) {
            player.setMediaItem(source.toClippedMediaItem(start, end))
        } else {
            // Example: a range of 2000..5000 (length 3000) with a duration of 10000 gives loops =
            // 3, covering 9000; lastSegmentEnd = 1000 then adds a clip of 2000..3000, for 10000 in
            // total.
            val loops = (duration / length).toInt()
            val segments = buildList {
                repeat(loops) {
                    add(source.toClippedMediaItem(start, end))
                }
                // When the duration is an exact multiple of the length, this is 0 and no partial
                // segment is added.
                val lastSegmentEnd = duration - length * loops
                if (lastSegmentEnd > 0) {
                    add(source.toClippedMediaItem(start, start + lastSegmentEnd))
                }
            }
            player.setMediaItems(segments)
        }

        // Volume uses the same percentage scale as configPlayer, and playWhenReady is not set to
        // true here.
        player.apply {
            volume = mediaEntity.volume / 100f
            if (isCommandAvailable(Player.COMMAND_PREPARE)) {
                prepare()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        showPlaybackError()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Lifecycle events only change playback while the view is visible, so ON_RESUME
                // does not start a hidden view.
                if (gpuPlayerView.visibility == View.VISIBLE) {
                    playerA.playWhenReady = true
                    playerB.playWhenReady = true
                    overlayPlayerLazy.tryAction {
                        playWhenReady = true
                    }
                    gpuPlayerView.onResume()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Stop runs before release, and each step sends its exceptions to
                // handleCaughtException.
                stopAll()
                releaseAll()
            }

            Lifecycle.Event.ON_PAUSE -> {
                if (gpuPlayerView.visibility == View.VISIBLE) {
                    playerA.playWhenReady = false
                    playerB.playWhenReady = false
                    overlayPlayerLazy.tryAction {
                        playWhenReady = false
                    }
                    gpuPlayerView.onPause()
                }
            }

            else -> Unit
        }
    }


    fun pausePlayback() {
        // The listener is detached and the active player is parked in pausedActivePlayer. The
        // elvis operator keeps an earlier stash if pausePlayback runs twice in a row, because
        // activePlayer is already null by then.
        activePlayer?.removeListener(positionListener)
        pausedActivePlayer = activePlayer ?: pausedActivePlayer
        pausedOverlayEntity = overlayEntity ?: pausedOverlayEntity
        activePlayer = null
        overlayEntity = null
        try {
            playerA.pause()
            // stop puts each player in STATE_IDLE, which is why resumePlayback prepares idle
            // players again.
            playerA.stop()
            playerB.pause()
            playerB.stop()
            overlayPlayerLazy.tryAction {
                pause()
                stop()
            }
            gpuPlayerView.onPause()
        } catch (e: Exception) {
            handleCaughtException()
        }
    }

    fun resumePlayback() {
        try {
            // Restoration happens only when nothing is active, as after pausePlayback. A resume
            // without a prior pause keeps the current active player and just clears the stash.
            if (activePlayer == null) {
                pausedActivePlayer?.let {
                    it.addListener(positionListener)
                    activePlayer = it
                    overlayEntity = pausedOverlayEntity
                }
            }
            pausedActivePlayer = null
            pausedOverlayEntity = null
            if (playerA.playbackState == Player.STATE_IDLE) playerA.prepare()
            if (playerB.playbackState == Player.STATE_IDLE) playerB.prepare()
            playerA.play()
            playerB.play()
            overlayPlayerLazy.tryAction {
                if (playbackState == Player.STATE_IDLE && isCommandAvailable(Player.COMMAND_PREPARE)) {
                    prepare()
                }
                play()
            }
            gpuPlayerView.onResume()
        } catch (e: Exception) {
            handleCaughtException()
        }
    }

    private fun seekTo(position: Long) {
        // The mirror target is whichever of playerA and playerB is not active; the overlay then
        // seeks to the same position, mapped into its repeated segments.
        val targetPlayer = if (activePlayer == playerA) playerB else playerA
        targetPlayer.seekTo(position)

        overlayEntity?.let { entity ->
            computeSeekPosition(entity, position)?.let { (index, pos) ->
                overlayPlayerLazy.tryAction {
                    // The two-argument seekTo is the overlay player's own media-item seek, not
                    // this class's one-argument seekTo.
                    if (isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM))
                        seekTo(index, pos)
                }
            }
        }
    }

    // Maps a position to the index of the repeated segment and the offset inside it
    private fun computeSeekPosition(
        entity: MediaEntity,
        time: Long
    ): Pair<Int, Long>? {
        val (startMs, endMs) = entity.range
        val segmentDuration = endMs - startMs
        // Example: a range of 2000..5000 gives a segmentDuration of 3000, so time 7500 maps to
        // index 2 and an offset of 1500 into the third queued clip.
        val mediaIndex = (time / segmentDuration).toInt()
        var remainingTime = time - segmentDuration * mediaIndex
        return mediaIndex to remainingTime
    }

    private fun stopAll() {
        try {
            playerA.stop()
            playerB.stop()
            overlayPlayerLazy.tryAction {
                stop()
            }
        } catch (e: Exception) {
            handleCaughtException()
        }
    }

    private fun releaseAll() {
        try {
            playerA.release()
            playerB.release()
            overlayPlayerLazy.tryAction {
                release()
            }
        } catch (e: Exception) {
            handleCaughtException()
        }
    }

    private fun createPlayer(): Player {
        // Every player created here reports errors to this instance's onPlayerError and plays its
        // item list once, without repeating.
        return ExoPlayer.Builder(context).build().apply {
            addListener(this@PipVideoPlayer)
            repeatMode = Player.REPEAT_MODE_OFF
        }
    }

}
