/*
 * Helpers for the media screens. They cover Glide thumbnails, media3 MediaItems clipped to a
 * ClipInfo's range (images also get an image duration), encode bitrates and track lookup, JPEG
 * cropping, and small setup for toolbars, dialogs, an adapter's empty view and touch listeners.
 * The top-level values are built once and shared by every thumbnail load. createMediaSource
 * chooses between createImageMediaItem and createMediaItem, and computeBitrate passes a clip's
 * short side to computeSampleBitrate.
 */
package app.volume

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.c1_2
import app.callback.ClickDispatcher
import androidx.appcompat.app.AppCompatActivity
import app.cutter.events.TouchHandler
import app.compat.ResourceUtils
import core.AppContext
import app.dialog.BaseDialog
import utils.MathUtils
import app.permissions.ActivityResults
import app.permissions.ViewUtils
import app.picker.ClipInfo
import app.result.DialogActionListener
import app.search.SearchQueryListener
import app.util2.ColorStateListFactory
import com.selletra.video.editor.R
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File
import java.util.Collections
import java.util.Locale
import kotlin.math.pow
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Shared by every loadThumbnail call, so each image fades in over its placeholder.
 */
val imageLoaderConfig: BitmapTransitionOptions = BitmapTransitionOptions.withCrossFade()

/**
 * Applied in order: first a center crop to the requested square, then 4 dp rounded corners on the
 * cropped result.
 */
val transformations = MultiTransformation(
    listOf<BitmapTransformation>(CenterCrop(), RoundedCorners(ViewUtils.dpToPxRounded(4)))
)

/**
 * One light grey rounded drawable, reused as both the placeholder and the error image in
 * loadThumbnail.
 */
val placeholderBackground: GradientDrawable = ViewUtils.createRoundedDrawable(Color.LTGRAY, 4f)

fun createArrowView(style: BaseDialog): ImageView {
    val context = style.context

    return ImageView(context).apply {
        val drawable = LayerDrawable(
            arrayOf<Drawable>(
                ViewUtils.createRoundedDrawableFromColors(ColorStateListFactory.fromColor(0xff666666.toInt()), 12f),
                ResourceUtils.getDrawableRes(R.drawable.ic_arrow_right_24)
            )
        )
        // The 24 dp rounded background and the 12 dp arrow are sized separately, and gravity
        // centers the smaller arrow on the background.
        drawable.setLayerSize(0, ViewUtils.dpToPxRounded(24), ViewUtils.dpToPxRounded(24))
        drawable.setLayerSize(1, ViewUtils.dpToPxRounded(12), ViewUtils.dpToPxRounded(12))
        drawable.setLayerGravity(1, Gravity.CENTER)
        setImageDrawable(drawable)
        setOnClickListener(ClickDispatcher(style, 18))
        // Mirrors the view horizontally, so the right-pointing arrow icon is shown pointing left.
        scaleX = -1f
    }
}

// The inlined BaseQuickAdapter.setEmptyView below reads the adapter's empty-view state: k is its
// empty layout (private mEmptyLayout), j its isUseEmpty flag and h() hasEmptyView().
private var BaseQuickAdapter<*, *>.k: FrameLayout?
    get() = emptyLayout
    set(value) {
        // Written by reflection on the library's private field; if that field name changes,
        // getDeclaredField throws NoSuchFieldException at run time.
        BaseQuickAdapter::class.java.getDeclaredField("mEmptyLayout").apply { isAccessible = true }.set(this, value)
    }

private var BaseQuickAdapter<*, *>.j: Boolean
    get() = isUseEmpty
    set(value) {
        isUseEmpty = value
    }

private fun BaseQuickAdapter<*, *>.h(): Boolean = hasEmptyView()

/**
 * Installs a centered white "no data" label with an icon as the empty view. It follows the steps
 * of the library's setEmptyView: create or reuse the container, swap its only child, enable the
 * empty view, then notify.
 */
fun BaseQuickAdapter<*, *>.showEmptyState(svc: Context) {
    val hint = TextView(svc).apply {
        text = ResourceUtils.formatString(R.string.no_data)
        ViewUtils.setDrawables(this, null, ResourceUtils.getDrawable(R.drawable.icon_empty), null, 13)
        compoundDrawablePadding = ViewUtils.dpToPxRounded(8)
        textSize = 14f
        setTextColor(Color.WHITE)
    }

    var layoutChanged = 0
    // Taken before the empty view is enabled, so the later count shows whether a row was added.
    val oldSize = itemCount
    // The container is created only on the first call; later calls reuse it and just replace its
    // child.
    if (k == null) {
        k = FrameLayout(hint.context)
        // A freshly built hint has no layout params yet, so the container fills
        // the parent.
        k!!.layoutParams = hint.layoutParams?.run {
            ViewGroup.LayoutParams(width, height)
        } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        layoutChanged = 1
    } else if (hint.layoutParams != null) {
        val lp = k!!.layoutParams
        lp.width = hint.layoutParams.width
        lp.height = hint.layoutParams.height
        k!!.layoutParams = lp
    }

    k!!.removeAllViews()
    k!!.addView(hint)
    j = true

    // Notifies only when the container was just created. If itemCount grew, for example from 0 to
    // 1, the row is inserted at position 0; otherwise the whole list is refreshed.
    if (layoutChanged != 0 && h()) {
        if (itemCount > oldSize) {
            notifyItemInserted(0)
        } else {
            notifyDataSetChanged()
        }
    }

    // Set only after the container was sized, so the container took MATCH_PARENT from the missing
    // params rather than copying these wrap-content ones; inside the frame the label is centered.
    hint.layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.CENTER
    )
}

fun Toolbar.setupSearchMenu(onQuery: (String) -> Unit): MenuItem {
    // Reuses an existing search item, so repeated calls add no duplicate and only replace the
    // query listener.
    var searchItem = menu.findItem(R.id.search)

    if (searchItem == null) {
        searchItem = menu.add(0, R.id.search, 0, R.string.search)
        searchItem.setIcon(R.drawable.icon_search)
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        searchItem.actionView = android.view.View.inflate(context, R.layout.widget_search_view, null)
    }

    // If the action view is not a SearchView, the cast gives null and no listener is attached, but
    // the item is still returned.
    val searchView = searchItem.actionView as? SearchView ?: null

    searchView?.setOnQueryTextListener(SearchQueryListener(onQuery))

    return searchItem
}

/**
 * Odd values move one step toward the requested side: 7 gives 8 or 6, and -3 (remainder -1) gives
 * -2 or -4.
 */
fun roundToEven(value: Int, roundUp: Boolean): Int {
    if (value % 2 == 0) return value
    return if (roundUp) value + 1 else value - 1
}

fun deleteFile(path: String) {
    try {
        File(path).delete()
    } catch (e: Exception) {
        // Failures are swallowed unless AppContext.isDebug() is true; the Boolean from delete() is
        // ignored, so a missing file passes silently.
        if (AppContext.isDebug()) throw e
    }
}

fun Float.roundUpToEven(): Int {
    // toInt() truncates toward zero before the parity test: 4.7 gives 4, 5.2 gives 6 and -3.5
    // gives -2.
    val i = this.toInt()
    return if (i % 2 == 0) i else i + 1
}

/**
 * 探测音视频的信息
 * @param isVideo true 视频，false 音频
 */
fun findTrack(extractor: MediaExtractor, isVideo: Boolean): Triple<Int, String, MediaFormat>? {
    val wantedPrefix = if (isVideo) "video/" else "audio/"
    // Returns the first match in index order; tracks without a MIME key are skipped, and null
    // means none matched. Example: tracks audio/mp4a-latm then video/avc with isVideo true give
    // Triple(1, "video/avc", format).
    for (i in 0 until extractor.trackCount) {
        val format = extractor.getTrackFormat(i)
        if (!format.containsKey(MediaFormat.KEY_MIME)) continue
        val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
        if (mime.startsWith(wantedPrefix)) return Triple(i, mime, format)
    }
    return null
}

fun Toolbar.applyToolbarWindow() {
    (parent as ViewGroup?)?.fitsSystemWindows = true
    setPadding(0, 0, 0, 0)
    // Runs only when the view resolves to an activity with a window; ADJUST_RESIZE lets that
    // window resize for the keyboard.
    ViewUtils.findActivity(this)?.window?.let {
        it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        it.setBackgroundDrawableResource(R.color.colorPrimaryDark)
    }
}

fun computeSampleBitrate(targetSize: Int, sourceSize: Int, maxSize: Int, sourceBitrate: Int): Int {
    // A zero target returns the source bitrate as is, without the 14 Mbps cap below.
    if (targetSize == 0) {
        return sourceBitrate
    }

    // 1. 初始推荐比特率：min(源文件码率, 14Mbps)

    val recommended = minOf(sourceBitrate, 14_000_000)

    val recommendedK = recommended / 1000


    // 按尺寸比例的平方缩放码率
    val newBitrate = if (targetSize in 1 until maxSize) {
        val sqrt = targetSize / sourceSize.toDouble()
        val kPixels = sqrt.pow(2.0) * (recommended / 1000f)
        kPixels.toInt()
    } else {
        recommendedK
    }
    // Converts kbps back to bps and never returns more than the capped recommendation.
    return minOf(recommended, newBitrate * 1000)
}

fun computeBitrate(targetSize: Int, info: ClipInfo): Int {
    // The short side serves as both source and limit, so any target at or above it keeps the
    // capped rate. Example: 1920x1080 at 8 Mbps with target 540 gives (540/1080)^2 * 8000 = 2000
    // kbps.
    return computeSampleBitrate(targetSize, minOf(info.height, info.width), minOf(info.height, info.width), info.bitrate)
}

fun getScreenName(activity: AppCompatActivity): String {
    // "EditorActivity" gives "Editor"; a name without the suffix comes back unchanged.
    return activity::class.java.simpleName.removeSuffix("Activity")
}

fun loadThumbnail(item: ClipInfo, imageView: ImageView, size: Int) {
    // Skips the disk cache and requests a size x size bitmap; the grey drawable shows while
    // loading and on failure.
    Glide.with(imageView.context)
        .asBitmap()
        .load(item.resolvedUri)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .override(size, size)
        .placeholder(placeholderBackground)
        .error(placeholderBackground)
        .transition(imageLoaderConfig)
        .transform(transformations)
        .into(imageView)
}

fun View.setTouchHandler(handler: (MotionEvent) -> Unit) {
    val detector = c1_2(this, handler)
    // Replaces any touch listener already set on this view.
    setOnTouchListener(TouchHandler(1, detector, this))
}

fun requestPermissions(
    activity: AppCompatActivity,
    callback: (List<Uri>?) -> Any?
) {
    // Registers the photo picker contract and launches it at once with a default request, which
    // allows images and videos; the pick reaches callback through UriPermissionCallback.
    ActivityResults.register(activity, ActivityResultContracts.PickVisualMedia(), UriPermissionCallback(activity, callback)).launch(PickVisualMediaRequest())
}

fun createRoundedBackground(
    color: Int,
    dpRadius: Float
): GradientDrawable {
    return GradientDrawable().apply {
        setColor(color)
        // The radius is given in dp and converted to pixels here.
        cornerRadius = ViewUtils.dpToPx(dpRadius)
    }
}

/**
 * 将 Bitmap 居中裁剪并保存为 JPEG
 * @param bitmap    源图片
 * @param output    输出文件
 * @param targetAspectRatio  目标宽高比
 */
fun saveCroppedJpeg(
    bitmap: Bitmap,
    output: File,
    targetAspectRatio: Float
) {
    val srcW = bitmap.width
    val srcH = bitmap.height
    val srcAspect = srcW.toFloat() / srcH.toFloat()

    // 计算裁剪区域（居中）
    val (cropW, cropH) =
        if (srcAspect > targetAspectRatio) {
            // 源图太宽，按高度裁
            val cw = (srcH * targetAspectRatio).toInt()
            cw to srcH
        } else {
            // 源图太高，按宽度裁
            srcW to (srcW / targetAspectRatio).toInt()
        }

    // Centers the crop on the trimmed axis, and the other offset is 0. Example: 1920x1080 at ratio
    // 1.0 gives a 1080x1080 crop with left 420; 1080x1920 at 16/9 gives 1080x607 with top 656.
    val left = (srcW - cropW) / 2
    val top = (srcH - cropH) / 2

    // 创建裁剪后的 Bitmap
    val cropped = Bitmap.createBitmap(cropW, cropH, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(cropped)
    // Copies the centered source rectangle onto the whole new bitmap at 1:1 scale.
    canvas.drawBitmap(
        bitmap,
        Rect(left, top, left + cropW, top + cropH),
        Rect(0, 0, cropW, cropH),
        null
    )

    // 保存为 JPEG
    MathUtils.saveBitmap(cropped, output, Bitmap.CompressFormat.JPEG, 4)
}

fun createMediaItem(uri: Uri, start: Long, end: Long, endedAction: Any?): MediaItem {
    com.bumptech.glide.c_2.P(start >= 0L)
    // Playback is limited to start..end, in milliseconds of the source.
    val clippingConfig = MediaItem.ClippingConfiguration.Builder()
        .setStartPositionMs(start)
        .setEndPositionMs(end)
        .build()
    // No end action is set for images; only non-image items pass endedAction through (as the tag).
    return MediaItem.Builder()
        .setUri(uri)
        .setClippingConfiguration(clippingConfig)
        .setTag(endedAction)
        .build()
}

fun createMediaSource(item: ClipInfo, endedAction: Int?): MediaItem {
    // Kind 2 goes to the image builder, which takes no endedAction; every other kind gets the
    // plain clipped item.
    return if (item.kind == 2) {
        createImageMediaItem(item)
    } else {
        createMediaItem(item.resolvedUri, item.clampedRange.first, item.clampedRange.second, endedAction)
    }
}

/**
 * 将用给定的图片创建 MediaItem
 */
fun createImageMediaItem(item: ClipInfo): MediaItem {
    com.bumptech.glide.c_2.P(item.clampedRange.first >= 0L)
    val clippingConfig = MediaItem.ClippingConfiguration.Builder()
        .setStartPositionMs(item.clampedRange.first)
        .setEndPositionMs(item.clampedRange.second)
        .build()
    val imageUri: Uri? = item.resolvedUri
    // ClipInfo keeps ms; an unknown (0) duration is C.TIME_UNSET.
    val durationUs = if (item.duration > 0L) item.duration * 1000L else C.TIME_UNSET
    com.bumptech.glide.c_2.P(durationUs > 0L || durationUs == -9223372036854775807L)
    val builder = MediaItem.Builder().setClippingConfiguration(clippingConfig)
    // Without a URI, the item carries only the clipping window. Example: 3000 ms becomes 3000000
    // us and is passed back as 3000 ms; 0 or a negative duration passes C.TIME_UNSET, which equals
    // the literal -9223372036854775807L.
    if (imageUri != null) {
        builder.setUri(imageUri)
            .setMimeType(MimeTypes.APPLICATION_EXTERNALLY_LOADED_IMAGE)
            .setImageDurationMs(if (durationUs == -9223372036854775807L) C.TIME_UNSET else durationUs / 1000L)
    }
    return builder.build()
}

/*

 * 格式化秒数

 * 1s000 -> 1.0

 */

fun formatSeconds(value: Long): String {
    // Locale.ENGLISH keeps a dot as the decimal separator; 1500 gives "1.5", and 1049 rounds to
    // "1.0".
    return String.format(Locale.ENGLISH, "%.1f", value / 1000f)
}

fun showConfirmDialog(hostActivity: AppCompatActivity, callback: () -> Unit) {
    val alertDialog = AlertDialog.Builder(hostActivity)
        .setTitle(android.R.string.dialog_alert_title)
        .setMessage(R.string.modify_hint)
        .setPositiveButton(android.R.string.ok, DialogActionListener(callback, 2))
        .setNegativeButton(android.R.string.cancel, null)
        .create()
    // Attached before show() so it runs when the dialog first appears; cancel has no listener and
    // only dismisses.
    alertDialog.setOnShowListener(ButtonColorOnShowListener(alertDialog))
    alertDialog.show()
}
