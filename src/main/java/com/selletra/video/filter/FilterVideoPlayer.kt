/*
 * Drives one player that renders into a GPUPlayerView, with a CheckBox acting as the playback
 * toggle and lifecycle events pausing, resuming and releasing it. bindMedia must run first: it
 * attaches the player to the view, loads the entity through prepareMedia, sets the view's video
 * size from the entity's resolution and installs the checkbox listener. After that, the checkbox
 * and lifecycle callbacks keep view rendering and player state in step, and ON_DESTROY stops and
 * releases the player.
 */
package com.selletra.video.filter

import android.content.Context
import android.util.Size
import android.widget.CheckBox

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.selletra.video.gpuv.player.GPUPlayerView
import com.selletra.video.picker.MediaEntity
import com.library.common.base.handleCaughtException

import media.toMediaItem

import utils.showPlaybackError

class FilterVideoPlayer(
    private val gpuPlayerView: GPUPlayerView,
    private val switcher: CheckBox
) : LifecycleEventObserver, Player.Listener {
    private val context: Context = gpuPlayerView.context
    /**
     * One player is created per instance and reused across bindMedia calls; once ON_DESTROY
     * releases it, it cannot be used again.
     */
    private val player: Player = ExoPlayer.Builder(context).build()

    fun prepareMedia(mediaEntity: MediaEntity) {
        player.apply {
            k0(listOf(mediaEntity.toMediaItem()))
            b0(Player.REPEAT_MODE_ALL)
            // The entity's volume is treated as a percentage, so 100 becomes 1.0f and 40 becomes
            // 0.4f.
            b(mediaEntity.volume() / 100f)
            if (isCommandAvailable(Player.COMMAND_PREPARE)) {
                a()
            }
        }
    }

    fun bindMedia(mediaEntity: MediaEntity) {
        // Marks the surface as a media overlay rather than placing it on top of the window, so the
        // window's own views still draw above it.
        gpuPlayerView.setZOrderOnTop(false)
        gpuPlayerView.setZOrderMediaOverlay(true)
        gpuPlayerView.attachPlayer(player)
        prepareMedia(mediaEntity)
        gpuPlayerView.setVideoSize(
            Size(
                mediaEntity.resolution().first,
                mediaEntity.resolution().second
            )
        )
        // The order is mirrored: on check, the view resumes before player.f() runs; on uncheck,
        // the player pauses before the view does.
        switcher.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                gpuPlayerView.onResume()
                player.f()
            } else {
                player.pause()
                gpuPlayerView.onPause()
            }
        }

    }

    override fun onPlayerError(error: PlaybackException) {
        showPlaybackError()
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                gpuPlayerView.onResume()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Errors from stop or release go to handleCaughtException instead of escaping the
                // lifecycle callback.
                try {
                    player.stop()
                    player.release()
                } catch (e: Exception) {
                    handleCaughtException()
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                gpuPlayerView.onPause()
                // If the box was checked, clearing it fires the listener set in bindMedia, which
                // also pauses the player, so the toggle shows the paused state when the screen
                // returns.
                switcher.isChecked = false
            }

            else -> Unit
        }
    }

}
