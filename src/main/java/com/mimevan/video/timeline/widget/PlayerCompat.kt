package com.mimevan.video.timeline.widget

import android.view.TextureView
import androidx.media3.common.BasePlayer
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

/*
 * The player code was written against media3's player implementation under shrunk names
 * (hasCommand, stopPlayback, setSources, ...). These map each of those names onto the public
 * media3 API that does the same.
 */

/** Player.isCommandAvailable. */
fun Player.hasCommand(command: Int): Boolean = isCommandAvailable(command)

/** Player.stop. */
fun Player.stopPlayback() = stop()

/** Seeks to [positionMs] inside the item at [index]; media3 checks the command itself. */
@Suppress("UNUSED_PARAMETER")
fun BasePlayer.seekTo(positionMs: Long, index: Int, isRepeatingCurrentItem: Boolean) =
    seekTo(index, positionMs)

/** Seeks inside the current item, as the seek command [command] allows. */
@Suppress("UNUSED_PARAMETER")
fun BasePlayer.seekWithCommand(command: Int, positionMs: Long) = seekTo(positionMs)

/** Player.setVideoTextureView. */
fun ExoPlayer.setVideoView(view: TextureView) = setVideoTextureView(view)

/** Player.getCurrentTracks. */
fun ExoPlayer.currentTracks(): Tracks = currentTracks

/** True when the current tracks hold a video track that can be played. */
fun Tracks.isSupported(): Boolean = isTypeSupported(C.TRACK_TYPE_VIDEO)

/** media3 checks the application thread inside each call, so nothing is left to do here. */
fun ExoPlayer.verifyThread() {}

/** ExoPlayer.setMediaSources. */
fun ExoPlayer.setSources(sources: List<MediaSource>) = setMediaSources(sources)

/** The player's playback state holder: the player itself answers playbackParameters. */
val ExoPlayer.playbackInfo: Player
    get() = this

/** Player.getCurrentPosition. */
fun ExoPlayer.currentPositionMs(): Long = currentPosition

/** The listener set of the player: add and remove go to addListener and removeListener. */
val ExoPlayer.listeners: PlayerListeners
    get() = PlayerListeners(this)

class PlayerListeners(private val player: Player) {
    fun add(listener: Player.Listener): Boolean {
        player.addListener(listener)
        return true
    }

    fun remove(listener: Player.Listener): Boolean {
        player.removeListener(listener)
        return true
    }
}

/** The clipping of a media item, in milliseconds. */
val MediaItem.clipping: MediaItem.ClippingConfiguration
    get() = clippingConfiguration

val MediaItem.ClippingConfiguration.startMs: Long
    get() = startPositionMs

val MediaItem.ClippingConfiguration.endMs: Long
    get() = endPositionMs

/** The constraint that anchors the play/pause switcher: its start edge (-1 detaches it). */
var androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.anchorId: Int
    get() = startToStart
    set(value) {
        startToStart = value
    }
