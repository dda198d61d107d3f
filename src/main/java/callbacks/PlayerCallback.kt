package callbacks

import app.timeline.ui.TimelineListener

/**
 * Start and stop callbacks of a timeline's player, by kind. Kind 5 (advanced trim: first is the
 * TrimViewModel, second the timeline view): the timeline already follows the player through its
 * progress listeners, so starting and stopping need nothing more.
 */
class PlayerCallback(private val kind: Int, private val first: Any?, private val second: Any?) : TimelineListener {
    override fun onStart() {}

    override fun onStop() {}
}
