package app.timeline.ui

import app.media.BaseMediaActivity

/**
 * Volume dialog results, by kind. Kind 13 (trim screen): the chosen volume (a percentage) is
 * stored on the screen's clip, then passed on to [block], which applies it to the timeline's
 * player and sound control.
 */
class VolumeCallback(private val kind: Int, private val activity: Any, private val block: (Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 13) {
            (activity as BaseMediaActivity).clip.volume = value as Int
            block(value)
        }
    }
}
