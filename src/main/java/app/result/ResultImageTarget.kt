/*
 * Receives a loaded image for the result screen and shows it in the activity's image view. Type 0
 * expects a GIF drawable and restarts its animation from the first frame; any other type takes a
 * plain drawable. Both paths copy the drawable's intrinsic size into the media entity before
 * showMediaName is called.
 */
package app.result

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.selletra.video.result.MediaResultActivity
import gif.GifDrawable
import gif.GifFrameLoader
import app.targets.ImageTarget
import transition.Transition
import util.Checks

class ResultImageTarget(
    private val activity: MediaResultActivity,
    view: ImageView,
    private val type: Int
) : ImageTarget<ImageView>(view) {
    override fun onResourceReady(resource: Any?, transition: Transition<in Any>?) {
        when (type) {
            0 -> {
                val gifDrawable = resource as GifDrawable
                // Both checks require the drawable and its frame loader to be stopped, since a
                // running animation cannot be restarted here.
                Checks.checkArgument("You cannot restart a currently running animation.", !gifDrawable.isStarted)

                val gifState = gifDrawable.state.frameLoader as GifFrameLoader
                Checks.checkArgument("Can't restart a running animation", !gifState.isRunning)
                gifState.startFromFirstFrame = true
                // A leftover pending target is handed to the request manager, and the field is
                // cleared before start.
                val pendingTarget = gifState.pendingTarget
                if (pendingTarget != null) {
                    gifState.requestManager.f(pendingTarget)
                    gifState.pendingTarget = null
                }
                gifDrawable.start()

                activity.getImageView().setImageDrawable(gifDrawable)
                with(activity) {
                    mediaEntity.width = gifDrawable.intrinsicWidth
                    mediaEntity.height = gifDrawable.intrinsicHeight
                    showMediaName()
                }
            }

            else -> {
                val drawable = resource as Drawable
                activity.getImageView().setImageDrawable(drawable)
                with(activity) {
                    mediaEntity.width = drawable.intrinsicWidth
                    mediaEntity.height = drawable.intrinsicHeight
                    showMediaName()
                }
            }
        }
    }

    override fun onResourceCleared(resource: Any?) {
        // No-op for both resource types.
    }
}
