package com.mimevan.video.timeline.widget

import androidx.core.view.isVisible

/**
 * Keeps the player's play/pause controls in step with playback. [update] with true toggles
 * playback (the switcher or the video surface was tapped); with false it only refreshes the
 * controls after a state change: the switcher is selected while playing, and the skip buttons
 * show only while paused (when the player shows them at all).
 */
class PlayStateHandler(private val owner: SimpleMediaPlayer) {

    fun update(toggle: Boolean) {
        val player = SimpleMediaPlayer.playerOf(owner)
        if (toggle) {
            if (player.isPlaying) {
                player.pause()
            } else {
                // At the end of the playlist a new start goes back to the beginning.
                if (player.playbackState == 4) player.seekTo(0, 0L)
                player.play()
            }
        }
        val playing = player.playWhenReady && player.playbackState != 4
        SimpleMediaPlayer.switcherOf(owner).isSelected = playing
        val (skipStart, skipEnd) = SimpleMediaPlayer.skipButtonsOf(owner)
        skipStart.isVisible = owner.showSkipToStartEnd && !playing
        skipEnd.isVisible = owner.showSkipToStartEnd && !playing
    }

    /** Same as [update]. */
    fun a(toggle: Boolean) = update(toggle)
}
