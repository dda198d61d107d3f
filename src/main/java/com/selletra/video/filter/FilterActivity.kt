/*
 * Builds the filter screen for the current clip. A background thread first decodes a small square
 * thumbnail and wraps it as the filter input, and only then does the UI thread set the content
 * view. initView binds the player to the activity lifecycle, shows the clip's size and
 * description, fits the preview to the clip's aspect ratio and hands the filter input to the
 * filter list. The back button, the done button and the system back action each go to their own
 * listener.
 */
package com.selletra.video.filter

import actions.FilterActivityCallback
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import app.picker.ClipInfo
import android.view.Gravity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import app.media.BaseMediaActivity as BaseActivity
import com.selletra.video.editor.R
import com.selletra.video.gpuv.player.GPUPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import common.AppHolder
import app.databinding.ActivityFilterBinding
import app.filter.FilterActionClickListener
import filters.FilterInput
import app.filter.PlayerBinder
import graphics.Drawables
import helpers.ApplyClickListener
import app.volume.createRoundedBackground
import app.permissions.dpToPxRounded
import app.permissions.fitSize

class FilterActivity : BaseActivity() {

    val binding by lazy { ActivityFilterBinding.inflate(layoutInflater) }

    val playerView by lazy { findViewById<GPUPlayerView>(R.id.player_view) }
    val switcher by lazy { findViewById<CheckBox>(R.id.switcher) }
    private val infoLabel by lazy { findViewById<TextView>(R.id.image_info_tv) }
    val previewContainer by lazy { findViewById<FrameLayout>(R.id.preview_container) }
    val filterListView by lazy { findViewById<FilterListView>(R.id.filter_list_view) }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // The thumbnail for the filter icons is decoded off the main thread (loadData, a blocking
        // Glide request); the screen is built once it is there.
        Thread {
            loadData()
            // The thread may finish after the user has left, so view building is skipped for a
            // finishing or destroyed activity.
            runOnUiThread { if (!isFinishing && !isDestroyed) initView(savedInstanceState) }
        }.start()
    }

    fun initView(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        val playerBinder = PlayerBinder(playerView, switcher)
        // Registered as a lifecycle observer before the clip is attached, so it follows the
        // activity's lifecycle from the start.
        lifecycle.addObserver(playerBinder)
        playerBinder.attach(clip)

        val (w, h) = clip.size()
        infoLabel.background =
            createRoundedBackground(0x33000000, 4f)
        // Both dimensions must be positive, or the fitSize ratio would be zero or infinite; for
        // example, 1920x1080 gives a ratio of about 1.78, fitted into the preview layout's
        // measured bounds.
        if (w > 0 && h > 0) {
            "${c_2.i0(w)}*${c_2.i0(h)} | ${clip.description()}".also { infoLabel.text = it }
            binding.previewLayout.doOnLayout {
                previewContainer.fitSize(w * 1f / h, it.width, it.height, false)
            }
        }
        previewContainer.setOnClickListener(FilterActionClickListener(this, 1))

        // Copied to a local so the mutable nullable property can be smart-cast.
        val filterInput = filterInput
        if (filterInput != null) {
            filterListView.setupInitialContext(
                switcher, playerView, binding.radioGroup, binding.seekBar, binding.filterName,
                filterInput
            )
        }
        switcher.background = LayerDrawable(arrayOf(Drawables.load(this, R.drawable.ic_switcher))).apply {
            val size = 28.dpToPxRounded()
            setLayerSize(0, size, size)
            setLayerGravity(0, Gravity.CENTER)
        }
        binding.back.setOnClickListener(FilterActionClickListener(this, 0))
        binding.done.setOnClickListener(ApplyClickListener(5, this, playerBinder))

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, FilterActivityCallback(this, 12))
    }

    var filterInput: FilterInput? = null

    /** The clip after the user trimmed it on this screen; null until then. */
    @JvmField
    var selectedClip: ClipInfo? = null

    /** The clip being filtered: the trimmed one if the user trimmed, else the picked one. */
    fun currentClip(): ClipInfo = selectedClip ?: clip

    fun loadData() {
        // submit().get() blocks until a 48 dp centre-cropped bitmap is ready, which is why this
        // runs off the main thread; any failure is logged and the launcher foreground resource is
        // decoded instead.
        val bitmap: Bitmap = try {
            val size = 48.dpToPxRounded()
            Glide.with(this).asBitmap().load(clip.source())
                .centerCrop()
                .override(size, size)
                .submit().get()
        } catch (e: Exception) {
            AppHolder.logError()
            null
        } ?: BitmapFactory.decodeResource(AppHolder.context().resources, R.mipmap.ic_launcher_foreground, null)
        // A bitmap in another config is copied to a mutable ARGB_8888 bitmap; if the copy throws
        // or returns null, the original is kept.
        val input = if (bitmap.config != Bitmap.Config.ARGB_8888) try {
            bitmap.copy(Bitmap.Config.ARGB_8888, true)
        } catch (ignored: Exception) {
            AppHolder.logError()
            null
        } ?: bitmap else bitmap
        val (w, h) = clip.size()
        // The second argument is 0 for landscape or square clips (1920x1080 gives 0) and 1 for
        // portrait ones (1080x1920 gives 1).
        filterInput = FilterInput(input, if (w >= h) 0 else 1)
    }

    companion object {
        /** Read (and not used) by the Java helpers of this screen. */
        @JvmField
        val defaultValue = 0
    }
}
