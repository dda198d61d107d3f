package app.image

import android.app.PendingIntent
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Size
import app.picker.ClipInfo
import app.picker.MediaItemCreator
import app.volume.createMediaSource
import app.volume.roundUpToEven
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import core.AppContext
import java.io.File
import java.util.Locale
import kotlin.math.min

/**
 * Static helpers around a media clip (ClipInfo, the app's media entity): output sizes for a
 * target resolution, output names, building clips from uris and files, labels, and binding a
 * clip to a player.
 */
object ImageSizeCalculator {

    // ---- sizes ----

    /**
     * The output size for a target short side [resolution], keeping the clip's aspect ratio and
     * rounding both sides up to even numbers. 0 (or a target not below the short side) keeps the
     * clip's own size. The size is the picture's as shown (a quarter-turn rotation tag swaps the
     * stored sides). Null when the clip has no known size.
     */
    @JvmStatic
    fun sizeFor(resolution: Int, clip: ClipInfo): Size? = calculate(clip.width, clip.height, resolution, clip.rotation)

    @JvmStatic
    fun computeSize(resolution: Int, clip: ClipInfo): Size? = sizeFor(resolution, clip)

    @JvmStatic
    fun targetSize(resolution: Int, clip: ClipInfo): Size? = sizeFor(resolution, clip)

    @JvmStatic
    fun scaledSize(resolution: Int, clip: ClipInfo): Size? = sizeFor(resolution, clip)

    @JvmStatic
    fun resolveSize(resolution: Int, clip: ClipInfo): Size? = sizeFor(resolution, clip)

    /** The size of width x height scaled so its short side is [resolution] (see [sizeFor]). */
    @JvmStatic
    fun calculate(width: Int, height: Int, resolution: Int, rotation: Int): Size? {
        if (width <= 0 || height <= 0) return null
        val rotated = rotation == 90 || rotation == 270
        val w = if (rotated) height else width
        val h = if (rotated) width else height
        val shortSide = min(w, h)
        if (resolution <= 0 || resolution >= shortSide) {
            return Size(w.toFloat().roundUpToEven(), h.toFloat().roundUpToEven())
        }
        val scale = resolution.toFloat() / shortSide
        return Size((w * scale).roundUpToEven(), (h * scale).roundUpToEven())
    }

    @JvmStatic
    fun lerp(start: Float, end: Float, fraction: Double): Float = (start + (end - start) * fraction).toFloat()

    @JvmStatic
    fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction

    // ---- output names ----

    /** The output base name: the name the user chose, or the clip's own name when it is blank. */
    @JvmStatic
    fun buildOutputName(clip: ClipInfo, name: String?, size: Size?): String =
        if (name.isNullOrBlank()) clip.displayName.substringBeforeLast('.') else name

    @JvmStatic
    fun buildOutputPath(clip: ClipInfo, name: String?, size: Size?): String = buildOutputName(clip, name, size)

    @JvmStatic
    fun outputPath(clip: ClipInfo, name: String?, size: Size?): String = buildOutputName(clip, name, size)

    @JvmStatic
    fun buildFileName(clip: ClipInfo, name: String?, size: Size?): String = buildOutputName(clip, name, size)

    @JvmStatic
    fun buildCacheKey(clip: ClipInfo, name: String?, size: Size?): String = buildOutputName(clip, name, size)

    // ---- null checks ----

    /** The value must be present (a checkNotNull on the clip before it is read). */
    @JvmStatic
    fun prepare(value: Any?) {
        requireNotNull(value)
    }

    @JvmStatic
    fun markUsed(value: Any?) {
        requireNotNull(value)
    }

    // ---- building clips ----

    private const val KIND_VIDEO = 1
    private const val KIND_IMAGE = 2
    private const val KIND_AUDIO = 3

    private val IMAGE_EXTENSIONS = arrayOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic")

    private fun kindOf(file: File): Int {
        val ext = file.extension.lowercase(Locale.US)
        return when {
            ext in IMAGE_EXTENSIONS -> KIND_IMAGE
            ClipInfo.AUDIO_EXTENSIONS.any { it.equals(ext, ignoreCase = true) } -> KIND_AUDIO
            else -> KIND_VIDEO
        }
    }

    /** A video clip for a picked uri, with its metadata loaded. */
    @JvmStatic
    fun toClipInfo(uri: Uri): ClipInfo {
        val clip = MediaItemCreator.fromUri(uri, KIND_VIDEO) ?: ClipInfo(uri, KIND_VIDEO)
        loadPicked(clip)
        return clip
    }

    /**
     * Reads a picked clip's file path (a content uri's media-store row), then its length, size
     * and sound. The path comes first: the clip counts itself missing once it has seen it empty.
     */
    @JvmStatic
    fun loadPicked(clip: ClipInfo) {
        resolveContentUriPath(clip)
        clip.loadMetadata()
    }

    @JvmStatic
    fun readClipInfo(uri: Uri): ClipInfo = toClipInfo(uri)

    @JvmStatic
    fun fromUri(uri: Uri): ClipInfo = toClipInfo(uri)

    /** A clip for a file; its kind follows the extension. [load] also reads the metadata. */
    @JvmStatic
    fun fromFile(file: File, load: Boolean): ClipInfo {
        val kind = kindOf(file)
        val clip = MediaItemCreator.fromUri(Uri.fromFile(file), kind) ?: ClipInfo(Uri.fromFile(file), kind)
        if (load) clip.loadMetadata()
        return clip
    }

    @JvmStatic
    fun clipFromFile(file: File, load: Boolean): ClipInfo = fromFile(file, load)

    @JvmStatic
    fun createClipInfo(file: File, load: Boolean): ClipInfo = fromFile(file, load)

    @JvmStatic
    fun toMediaItem(file: File, load: Boolean): ClipInfo = fromFile(file, load)

    /** Reads the size of an image clip from its bounds. */
    @JvmStatic
    fun loadMediaDimensions(clip: ClipInfo) {
        val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            AppContext.getContentResolver().openInputStream(clip.uri)?.use {
                android.graphics.BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: Exception) {
            if (AppContext.isDebug()) throw e
        }
        if (clip.width <= 0) clip.width = options.outWidth
        if (clip.height <= 0) clip.height = options.outHeight
        if (clip.rotation < 0) clip.rotation = 0
    }

    /** Fills in the clip's file path from the media store when only a content uri is known. */
    @JvmStatic
    fun resolveContentUriPath(clip: ClipInfo) {
        if (clip.path.isNotEmpty() || clip.uri.scheme != "content") return
        try {
            AppContext.getContentResolver().query(clip.uri, arrayOf("_data"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    clip.path = cursor.getString(0)
                }
            }
        } catch (e: Exception) {
            if (AppContext.isDebug()) throw e
        }
    }

    /** The media-store uri of the clip (its own uri when it is a content uri), or null. */
    @JvmStatic
    fun contentUri(clip: ClipInfo): Uri? {
        if (clip.uri.scheme == "content") return clip.uri
        val path = clip.uri.path ?: return null
        val collection = MediaStore.Files.getContentUri("external")
        return try {
            AppContext.getContentResolver().query(collection, arrayOf("_id"), "_data=?", arrayOf(path), null)?.use { c ->
                if (c.moveToFirst()) ContentUris.withAppendedId(collection, c.getLong(0)) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    // ---- labels ----

    /** The clip's duration label (its size for images). */
    @JvmStatic
    fun formatLabel(clip: ClipInfo): String = clip.label

    @JvmStatic
    fun formatDuration(clip: ClipInfo): String = clip.label

    /** The clip's file size, e.g. "12 MB". */
    @JvmStatic
    fun describe(clip: ClipInfo): String = Formatter.formatShortFileSize(AppContext.get(), clip.size)

    // ---- players ----

    /** Plays the clip in the player. */
    @JvmStatic
    fun bindPlayer(clip: ClipInfo, player: SimpleMediaPlayer) {
        player.playList(listOf(createMediaSource(clip, null)))
    }

    @JvmStatic
    fun bindMedia(clip: ClipInfo, player: SimpleMediaPlayer) = bindPlayer(clip, player)

    @JvmStatic
    fun preparePlayer(clip: ClipInfo, player: SimpleMediaPlayer) = bindPlayer(clip, player)

    // ---- notifications ----

    /** Opens the progress screen (ConvertActivity) of the running job, from the service or its notification. */
    @JvmStatic
    fun getDefaultIntent(): PendingIntent {
        val context = AppContext.get()
        val intent = Intent(context, com.selletra.video.convert.ConvertActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        return PendingIntent.getActivity(context, 0, intent, flags or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
