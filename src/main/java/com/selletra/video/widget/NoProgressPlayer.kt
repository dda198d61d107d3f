/*
 * Drives a lazily built ExoPlayer through a texture view, a thumbnail image and a checkbox that
 * serves as the play/pause toggle. loadMedia attaches the surface, queues one non-repeating item,
 * sets volume, prepares and wires the checkbox. Lifecycle events and player state changes then
 * feed back into the checkbox.
 */
package com.selletra.video.widget

import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.selletra.video.picker.MediaEntity
import core.AppContext
import media.toMediaItem

class NoProgressPlayer(
    private val textureView: TextureView,
    private val thumbnail: ImageView,
    private val switcher: CheckBox
) : LifecycleEventObserver, Player.Listener {

    // Player is created on first use
    private val playerLazy = lazy { createPlayer() }
    /**
     * Each read goes through the lazy, so the first access creates the player; ON_DESTROY also
     * builds one if loadMedia never ran.
     */
    private val player get() = playerLazy.value

    fun loadMedia(media: MediaEntity) {
        player.apply {
            if (isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                setVideoTextureView(textureView)
            }
            setMediaItems(listOf(media.toMediaItem()))
            // With no repeat, playback reaches STATE_ENDED and onPlaybackStateChanged
            // resets it.
            setRepeatMode(Player.REPEAT_MODE_OFF)
            // The entity's volume is read as a percentage, so 80 becomes 0.8f.
            setVolume(media.volume / 100f)
            if (isCommandAvailable(Player.COMMAND_PREPARE)) prepare()
            // Every uncheck pauses the player, whether it comes from the user, ON_PAUSE or
            // playback end. Checking plays the media, fades the thumbnail out and then hides it.
            switcher.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    player.play()
                    thumbnail.animate().alpha(0f).withEndAction { thumbnail.visibility = View.GONE }.start()
                } else {
                    player.pause()
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                switcher.isChecked = false
            }

            Lifecycle.Event.ON_DESTROY -> {
                try {
                    player.stop()
                    player.release()
                } catch (e: Exception) {
                    // Failures from stop or release are reported here instead of reaching the
                    // lifecycle dispatcher.
                    AppContext.reportError()
                }
            }

            else -> {
                return
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_ENDED) {
            // This fires the checkbox listener, which pauses the player before it rewinds.
            switcher.setChecked(false)
            // 恢复到初始状态
            player.seekTo(0)
        }
    }

    private fun createPlayer(): ExoPlayer {
        return ExoPlayer.Builder(AppContext.getContext()).build().apply {
            // Registers this object so that onPlaybackStateChanged receives STATE_ENDED.
            addListener(this@NoProgressPlayer)
        }
    }

}
