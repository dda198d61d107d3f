package app.pip

import app.merger.ui.OverlayCallback
import com.selletra.video.pip.PipActivity

/**
 * Taps on the picture-in-picture editor: a tap on a clip opens it in the trim screen, and the
 * trimmed clip replaces it (OverlayCallback). Index 0 is the clip in the window, 1 the background.
 */
class PipClickHandler(@JvmField val clips: MutableList<PipClip>, @JvmField val activity: PipActivity) {

    /** A tap inside the window: edits the window clip. */
    fun onVideoClicked() {
        val clip = clips[0].clip
        activity.openTrimActivity(clip, true, true, OverlayCallback(clips, 0, clip, activity))
    }
}
