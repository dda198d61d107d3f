/*
 * Image view that loads a thumbnail from a Uri through Glide, center-cropped with 4 dp rounded
 * corners and faded in. It draws a play icon centered over the image. The icon is scaled to 0.8,
 * and its drawn size is kept in separate fields that onDraw uses to center it. setShowPlayIcon
 * turns the overlay on or off.
 */
package com.selletra.video.widget

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.selletra.video.editor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.ViewPropertyTransition
import res.ResUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.permissions.ViewUtils

class ThumbnailView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun loadThumbnail(uri: Uri, width: Int, height: Int) {
        // Skips the disk cache, shows nothing on error, decodes at the requested size and shows
        // the rounded accent background while loading.
        Glide.with(this).asDrawable().load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(null as Drawable?)
            .override(width, height)
            .placeholder(roundedBackground)
            .transition(transitionOptions)
            .transform(transformation)
            .into(this)
    }


    private var showPlayIcon = true
    private var playIconDrawable = ResUtils.drawable(R.drawable.ic_play).also { ViewUtils.scale(it, 0.8f) }
    /**
     * Drawn size, used only to center the icon in onDraw.
     */
    private var playIconWidth = playIconDrawable.intrinsicWidth * 0.8f
    private var playIconHeight = playIconDrawable.intrinsicHeight * 0.8f

    fun getPlayIconDrawable(): Drawable {
        return playIconDrawable
    }

    fun setPlayIconDrawable(drawable: Drawable) {
        ViewUtils.scale(drawable, 0.8f)
        playIconDrawable = drawable
        playIconWidth = drawable.intrinsicWidth * 0.8f
        playIconHeight = playIconDrawable.intrinsicHeight * 0.8f
        invalidate()
    }

    fun getShowPlayIcon(): Boolean {
        return showPlayIcon
    }

    fun setShowPlayIcon(show: Boolean) {
        // Does not invalidate, so the change appears on the next redraw.
        showPlayIcon = show
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showPlayIcon) {
            canvas.save()
            // Offsets by half the free space, e.g. a 100 px view and a 40 px icon give 30 px.
            canvas.translate((width - playIconWidth) / 2, (height - playIconHeight) / 2)
            playIconDrawable.draw(canvas)
            canvas.restore()
        }
    }

    companion object {
        /**
         * Shared by every instance: the view starts transparent and animates to full opacity when
         * the image arrives.
         */
        private val transitionOptions = DrawableTransitionOptions().transition(ViewPropertyTransition.Animator { view ->
            view.alpha = 0f
            view.animate().alpha(1f)
        })
        private val transformation = com.bumptech.glide.load.MultiTransformation(listOf(CenterCrop(), RoundedCorners(ViewUtils.dp(4))))
        @JvmField val roundedBackground = ViewUtils.roundDrawable(ResUtils.color(R.color.colorAccent), 4f)
    }
}
