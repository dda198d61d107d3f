package colors

import com.selletra.video.background.BackgroundActivity

/** Actions of the background (colour) editor; kind 2 closes the editor without saving. */
class ColorActions(private val activity: BackgroundActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
