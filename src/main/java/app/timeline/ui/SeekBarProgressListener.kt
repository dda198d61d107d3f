/*
 * Handles progress changes for two kinds of seek bar. Kind 0 seeks a media player, and any other
 * kind updates a fade label on a sequence settings sheet and reports both fade lengths.
 */
package app.timeline.ui

import android.view.KeyEvent
import android.widget.SeekBar
import android.widget.TextView
import app.merger.ui.SequenceSettingsDialog
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import seekbar.SeekBarListener
import kotlin.math.roundToLong

class SeekBarProgressListener(val target: KeyEvent.Callback, val kind: Int) :
    SeekBarListener() {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (kind == 0) {
            val player = target as SimpleMediaPlayer
            if (fromUser) {
                // Progress becomes a fraction of the bar's max, then milliseconds. For example,
                // progress 50 of max 100 on an 8000 ms video seeks to 4000 ms. Only user drags
                // seek the player.
                val ratio = progress * 1f / SimpleMediaPlayer.seekBarOf(player).max
                val posMs = (ratio * player.totalDurationMs).roundToLong()
                player.seekTo(posMs, false)
            }
        } else {
            val sheet = target as SequenceSettingsDialog
            val totalMs = sheet.maxProgress
            val maxVal = sheet.maxDuration
            val tinyLabel = if (seekBar == sheet.getFadeInBar()) sheet.fadeInText.value as TextView else sheet.fadeOutText.value as TextView
            // The label shows seconds. For example, progress 30 with maxProgress 100 and
            // maxDuration 5000 gives 30 × 5000 / 100 / 1000 = 1.5.
            val displayVal = progress * maxVal * 1f / totalMs / 1000
            tinyLabel.text = (sheet.stepLazy.value as java.text.DecimalFormat).format(displayVal)
            // Both bars are read on every change, so the callback gets the current pair of fade
            // lengths, not just the value of the bar that moved.
            val fadeInMs = (sheet.getFadeInBar().progress * maxVal * 1f / totalMs).roundToLong()
            val fadeOutBar = sheet.fadeOutBar.value as SeekBar
            val fadeOutMs = (fadeOutBar.progress * maxVal * 1f / totalMs).roundToLong()
            sheet.callback(fadeInMs, fadeOutMs)
        }
    }
}
