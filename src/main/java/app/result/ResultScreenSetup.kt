/*
 * Loads the result's media entity on the IO dispatcher, then picks one of three displays on the
 * caller's context: an animated GIF, a still image, or the player for anything else. The image
 * paths show the image view, start a load into a ResultImageTarget and hide the player. The other
 * path binds the entity to the player and listens to it.
 */
package app.result

import android.graphics.drawable.Drawable
import android.view.View
import app.image.ImageSizeCalculator
import com.selletra.video.result.MediaResultActivity
import gif.GifDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.Checks

suspend fun showResultScreen(activity: MediaResultActivity) {
    val onClickListener = activity.clickListener
    withContext(Dispatchers.IO) {
        activity.mediaEntity.load()
    }

    val entity = activity.mediaEntity
    val isGif = entity.isGif()
    val executor = Checks.directExecutor
    // GIF is checked before isImage, so a file matching both takes the animated path.
    when {
        isGif -> {
            with(activity.getImageView()) {
                visibility = View.VISIBLE
                setOnClickListener(ResultClickListener(onClickListener, 2))
            }
            val requestBuilder = com.bumptech.glide.b_2.c(activity).c(activity)
                .c(GifDrawable::class.java).a(com.bumptech.glide.m_2.l)
                .D(activity.mediaEntity.filePath())
            // Target type 0 selects the GIF branch of ResultImageTarget; the still-image load
            // below uses type 1.
            requestBuilder.B(
                ResultImageTarget(
                    activity, activity.getImageView(), 0
                ), null, requestBuilder, executor
            )
            activity.getPlayer().visibility = View.INVISIBLE
        }

        activity.mediaEntity.isImage() -> {
            with(activity.getImageView()) {
                visibility = View.VISIBLE
                setOnClickListener(ResultClickListener(onClickListener, 0))
            }
            val requestBuilder = com.bumptech.glide.b_2.c(activity).c(activity)
                .c(Drawable::class.java).D(activity.mediaEntity.filePath())
            requestBuilder.B(
                ResultImageTarget(
                    activity, activity.getImageView(), 1
                ), null, requestBuilder, executor
            )
            activity.getPlayer().visibility = View.INVISIBLE
        }

        else -> {
            ImageSizeCalculator.bindPlayer(activity.mediaEntity, activity.getPlayer())
            activity.showMediaName()
            activity.getPlayer().addListener(ResultPlayerListener(activity))
        }
    }

}
