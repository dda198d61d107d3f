package app.volume

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.media3.common.MediaItem
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import app.picker.ClipInfo
import java.io.File
import kotlin.math.roundToInt

/**
 * Static entry points for the media helpers of MediaUtils.kt, under the names the callers use
 * (Java and Kotlin call them as MediaUtils.x). Each one forwards to the top-level helper.
 */
object MediaUtils {

    /** The shared thumbnail transition (the same object under the names callers use). */
    @JvmField
    val imageLoaderConfig: BitmapTransitionOptions = app.volume.imageLoaderConfig

    @JvmField
    val config: BitmapTransitionOptions = app.volume.imageLoaderConfig

    @JvmField
    val colorConfig: BitmapTransitionOptions = app.volume.imageLoaderConfig

    @JvmStatic
    fun formatSeconds(value: Long): String = app.volume.formatSeconds(value)

    /** A time in ms as seconds text for ffmpeg arguments (see formatSeconds). */
    @JvmStatic
    fun formatTime(value: Long): String = app.volume.formatSeconds(value)

    @JvmStatic
    fun findTrack(extractor: MediaExtractor, isVideo: Boolean): Triple<Int, String, MediaFormat>? =
        app.volume.findTrack(extractor, isVideo)

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundUpToEven(value: Float): Int = value.roundUpToEven()

    @JvmStatic
    fun deleteFile(path: String) = app.volume.deleteFile(path)

    @JvmStatic
    fun computeBitrate(targetSize: Int, info: ClipInfo): Int = app.volume.computeBitrate(targetSize, info)

    @JvmStatic
    fun getVideoBitrate(targetSize: Int, info: ClipInfo): Int = app.volume.computeBitrate(targetSize, info)

    @JvmStatic
    fun estimateBitrate(targetSize: Int, sourceSize: Int, maxSize: Int, sourceBitrate: Int): Float =
        computeSampleBitrate(targetSize, sourceSize, maxSize, sourceBitrate).toFloat()

    @JvmStatic
    fun getScreenName(activity: AppCompatActivity): String = app.volume.getScreenName(activity)

    @JvmStatic
    fun getAppName(activity: AppCompatActivity): String = app.volume.getScreenName(activity)

    @JvmStatic
    fun createRoundedBackground(color: Int, dpRadius: Float): GradientDrawable =
        app.volume.createRoundedBackground(color, dpRadius)

    @JvmStatic
    fun roundedBackground(color: Int, dpRadius: Float): GradientDrawable =
        app.volume.createRoundedBackground(color, dpRadius)

    @JvmStatic
    fun createMediaSource(item: ClipInfo, endedAction: Int?): MediaItem = app.volume.createMediaSource(item, endedAction)

    @JvmStatic
    fun createMediaItem(uri: Uri, start: Long, end: Long, endedAction: Any?): MediaItem =
        app.volume.createMediaItem(uri, start, end, endedAction)

    @JvmStatic
    fun loadThumbnail(item: ClipInfo, imageView: ImageView, size: Int) = app.volume.loadThumbnail(item, imageView, size)

    @JvmStatic
    fun setupSearchMenu(toolbar: Toolbar, onQuery: (String) -> Unit): MenuItem = toolbar.setupSearchMenu(onQuery)

    @JvmStatic
    fun saveCroppedJpeg(bitmap: Bitmap, output: File, targetAspectRatio: Float) =
        app.volume.saveCroppedJpeg(bitmap, output, targetAspectRatio)

    @JvmStatic
    fun requestPermissions(activity: AppCompatActivity, callback: (List<Uri>?) -> Any?) =
        app.volume.requestPermissions(activity, callback)

    @JvmStatic
    fun requestAccess(activity: AppCompatActivity, callback: (List<Uri>?) -> Any?) =
        app.volume.requestPermissions(activity, callback)

    @JvmStatic
    fun createArrowView(style: app.dialog.BaseDialog): ImageView = app.volume.createArrowView(style)

    /** Shows the "no data" hint as the adapter's empty view. */
    @JvmStatic
    fun showEmptyState(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, context: Context) =
        adapter.showEmptyState(context)

    /** Loads the class (and with it the shared image options). */
    @JvmStatic
    fun init(context: Context) {
    }
}
