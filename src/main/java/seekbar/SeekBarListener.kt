package seekbar

import android.widget.SeekBar

/**
 * SeekBar.OnSeekBarChangeListener with empty bodies, so a listener overrides only the callbacks
 * it needs.
 */
open class SeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
