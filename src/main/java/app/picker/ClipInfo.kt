package app.picker

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import app.image.ImageSizeCalculator
import app.permissions.ViewUtils
import core.AppContext
import kotlin.LazyThreadSafetyMode.NONE

class ClipInfo(
    val uri: Uri,
    val kind: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = BaseSticker()

        @JvmField
        val AUDIO_EXTENSIONS = arrayOf(
            "aac",
            "m4a",
            "m4r",
            "mp3",
            "eac3",
            "arm",
            "ogg",
            "flac",
            "alac",
            "wma",
            "aiff",
            "wav",
        )

        /** Image file endings the picker treats as supported stills (formats Android decodes). */
        @JvmField
        val SUPPORTED_IMAGE_EXTENSIONS = arrayOf(
            ".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif",
            ".heic", ".heif", ".wbmp", ".ico", ".avif", ".dng",
        )
    }

    var simpleName: String by this::extension
    var fullName: String get() = name; set(value) { name = value }
    lateinit var path: String
    @JvmField
    var size: Long = 0

    /**
     * While sourceEnd is still 0 it reads as the duration, so length covers the whole clip. A
     * sourceEnd that is already set is never moved. A field, as Java callers read and write it.
     */
    @JvmField
    var duration: Long = 0
    /**
     * -1 means not read yet. loadMetadata fills width, height and rotation only while they are
     * still negative.
     */
    @JvmField
    var width: Int = -1
    @JvmField
    var height: Int = -1
    @JvmField
    var rotation: Int = -1
    val range: Pair<Long, Long>
        get() = rangeOverride ?: rangeLazy.value

    /** The range set by setRange; null keeps the initial (0, duration). */
    private var rangeOverride: Pair<Long, Long>? = null

    /** Sets range (ms of the source in use), e.g. the part of an added audio track that plays. */
    fun setRange(start: Long, end: Long) {
        rangeOverride = start to end
    }

    /**
     * Any exception while resolving the name falls through to "<UNKNOWN>". The name is computed
     * once and cached.
     */
    private val displayNameLazy = lazy {
        runCatching {
            if (isRemote) return@lazy URLUtil.guessFileName(uri.toString(), null, MediaFormat.MIMETYPE_VIDEO_AVC)
            return@lazy uri.getFileName(path)
        }
        return@lazy "<UNKNOWN>"
    }
    private val isRemoteLazy = lazy {
        uri.scheme in listOf("http", "https", "rtmp", "rtmps")

    }
    private val isEmbeddedLazy = lazy {
        !isRemote && (uri.scheme == "file" && uri.path.orEmpty().startsWith("/android_asset/"))
    }
    private val isMissingLazy = lazy {
        !isRemote && path.isEmpty()
    }

    init {
        ViewUtils.textBounds
    }

    /**
     * lazy(NONE) has no synchronization, so the first read must not race across threads.
     */
    val directory: String by lazy(NONE) {
        when {
            isRemote -> uri.host.orEmpty()
            isMissingLazy.value -> "Missing File"
            isEmbeddedLazy.value -> "Assets"
            else -> path.getDirectory()
        }
    }
    private val thumbnailLazy = lazy {
        when {
            isRemote -> "/Video/remote.png".uriAsset
            isMissingLazy.value -> "/Video/missing.png".uriAsset
            isEmbeddedLazy.value -> "/Video/assets.png".uriAsset
            else -> uri
        }
    }
    private val uriLazy = lazy(NONE) {
        when {
            !isMissingLazy.value -> uri
            else -> uri
        }
    }
    /**
     * Captured on first read. A later change to duration does not update range.
     */
    private val rangeLazy = lazy {
        0L to duration
    }
    /** The shown size (rotation applied) as an android.util.Size, read once (MediaInfoSupplier kind 0). */
    @JvmField
    val unusedLazy: Lazy<Any?> = lazy(NONE) { MediaInfoSupplier(0, this).invoke() }
    /**
     * Cached on first read. For kind 2 the size is shown in MiB, for example 5242880 bytes gives
     * "5.0 M".
     */
    private val labelLazy = lazy {
        when {
            kind == 2 -> "%.1f M".format(size.toFloat() / 1024 / 1024)
            else -> VideoService.formatTime(duration)
        }
    }

    val displayName: String
        get() = displayNameLazy.value

    /**
     * Only fields still at their defaults are filled, so values set earlier survive. Retriever
     * errors are swallowed, and the retriever is always released.
     */
    fun loadMetadata() {
        if (kind == 2) {
            ImageSizeCalculator.loadMediaDimensions(this)
            return
        }
        if (isRemote || isEmbedded) return
        val source = resolvedUri
        val helper = MediaMetadataRetriever()
        try {
            helper.setDataSource(AppContext.context(), source)
            if (duration == 0L) {
                duration = helper.extractMetadata(METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            }
            if (!isMissing) {
                if (width < 0) width = helper.extractMetadata(METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: -1
                if (height < 0) height = helper.extractMetadata(METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: -1
                // A missing rotation tag becomes 0, unlike width and height, which stay -1.
                if (rotation < 0 && !isMissing) rotation = helper.extractMetadata(METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
                bitrate = helper.extractMetadata(METADATA_KEY_BITRATE)?.toIntOrNull() ?: -1
            }
        } catch (e: Exception) {
        } finally {
            helper.release()
        }
        if (isMissing) return
        try {
            val extractor = MediaExtractor()
            extractor.setDataSource(AppContext.context(), resolvedUri, null)
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                when {
                    mime?.startsWith("audio/") == true -> {
                        hasAudio = true
                        this.format = format
                        // Only the first two track indices supply the audio bitrate. format ends
                        // up holding the last audio track seen.
                        if (i < 2) audioBitrate = try {
                            format.getInteger(MediaFormat.KEY_BIT_RATE)
                        } catch (e: Exception) {
                            AppContext.isDebug()
                            null
                        } ?: -1
                    }

                    mime?.startsWith("video/") == true -> videoBitrate = try {
                        format.getInteger(MediaFormat.KEY_BIT_RATE)
                    } catch (e: Exception) {
                        AppContext.isDebug()
                        null
                    } ?: -1
                }
            }
            extractor.release()
        } catch (e: Exception) {
            AppContext.isDebug()
        }
        // Audio is assumed to run at 128000 bps when the track states no bitrate.
        if (hasAudio && audioBitrate < 0) {
            audioBitrate = 128000
        }
        if (videoBitrate < 0) {
            // The video bitrate is derived from the container bitrate, for example 2000000 -
            // 128000 = 1872000.
            if (bitrate > 0) videoBitrate = bitrate - audioBitrate
        }
        ViewUtils.log("MediaEntity", "videoBitrate=$videoBitrate audioBitrate=$audioBitrate hasAudio=$hasAudio")
    }

    val isRemote: Boolean by isRemoteLazy

    val isEmbedded: Boolean by isEmbeddedLazy

    val isMissing: Boolean by isMissingLazy

    @JvmField
    var enabled: Boolean = true

    /** Whether an added audio clip repeats to fill the video (the add-audio loop switch). */
    @JvmField
    var loop: Boolean = false

    @JvmField
    var volume: Int = 100

    val hasPlayableAudio
        get() = hasAudio && volume > 0

    /**
     * -1 means untrimmed. clampedRange then uses 0 or duration in its place.
     */
    @JvmField
    var startTime: Long = -1
    @JvmField
    var endTime: Long = -1

    val length: Long
        get() {
            return sourceEnd - sourceStart
        }

    /**
     * Both ends are kept within [0, duration], and the end never precedes the start. For example,
     * duration 10000, start 12000 and end unset give (10000, 10000).
     */
    val clampedRange: Pair<Long, Long>
        get() {
            val duration = duration.coerceAtLeast(0)
            var a = if (startTime != -1L) startTime else 0L
            var b = if (endTime != -1L) endTime else duration
            a = a.coerceIn(0, duration)
            b = b.coerceIn(0, duration)
            if (b < a) b = a

            return a to b
        }

    /** Trim start and end in ms, clamped to the clip (0 and the duration when not trimmed). */
    val startMs: Long
        get() = clampedRange.first
    val endMs: Long
        get() = clampedRange.second

    /** Length of the trimmed part in ms (endMs - startMs). */
    val trimmedDuration: Long
        get() = endMs - startMs

    /** The clamped trim range (see clampedRange), under the name Java callers use. */
    fun getTrimRange(): Pair<Long, Long> = clampedRange

    var sourceStart: Long = 0L
    var sourceEnd: Long = 0L
        get() = if (field == 0L) duration else field

    @JvmField
    var hasAudio: Boolean = false
    var format: MediaFormat? = null
    @JvmField
    var videoBitrate = -1
    @JvmField
    var audioBitrate = -1

    val totalBitrate: Int
        get() {
            // Otherwise the bitrate comes from file size over time, for example 8 * 10000000 bytes
            // / 20 s = 4000000.
            if (audioBitrate >= 0 && videoBitrate >= 0) return (audioBitrate + videoBitrate)
            return try {
                if (duration <= 0) null else (8f * size / (duration / 1000f)).toInt()
            } catch (err: Exception) {
                if (AppContext.isDebug()) throw err
                null
            } ?: (7.5 * width * height).toInt()
        }

    @JvmField
    var bitrate: Int = -1

    /** Frames per second of the video track; 0 when unknown. */
    @JvmField
    var frameRate: Int = 0

    /** When the file was added to and last changed in the media store, in seconds; 0 when unknown. */
    @JvmField
    var dateAdded: Long = 0L
    @JvmField
    var dateModified: Long = 0L

    val resolvedUri: Uri by uriLazy

    /**
     * The trim is clamped the same way as clampedRange. For example, from 3000 to 1000 with
     * duration 5000 stores (3000, 3000).
     */
    fun setTrim(from: Long, to: Long) {
        val duration = duration.coerceAtLeast(0)
        val a = from.coerceIn(0, duration)
        val b = to.coerceIn(0, duration).coerceAtLeast(a)
        startTime = a
        endTime = b
    }

    val label: String
        get() = labelLazy.value

    /** The media kind under the name Java callers read: 1 video, 2 image, 3 audio. */
    @JvmField
    val type: Int = kind

    /** File name and extension, as the media query fills them in (the parcel's fullName and simpleName). */
    @JvmField
    var name: String = ""
    @JvmField
    var extension: String = ""

    fun getSize(): Long = size

    fun getName(): String = name

    fun getVolume(): Int = volume

    /** Sets the duration in ms (Java callers fill it from the media query). */
    fun setDuration(value: Long) {
        duration = value
    }

    /** The shown length of a still image in ms (the merge list's duration picker sets it with duration). */
    @JvmField
    var imageDuration: Long = 0

    /**
     * Whether the merge audio list shows this track's delete and trim controls (AudioAdapter);
     * true for an added audio track.
     */
    fun isPinned(): Boolean = isAudio()

    fun hasAudio(): Boolean = hasAudio

    fun isAudio(): Boolean = kind == 3

    fun isImage(): Boolean = kind == 2

    fun isVideo(): Boolean = kind == 1

    /** The size as text, e.g. "1.5 MB". */
    fun getSizeText(): String = formatFileSize(size)

    fun getTitle(): String = displayName

    fun getFileName(): String = displayName

    fun getFilePath(): String = path

    fun getSourcePath(): String = path

    fun filePath(): String = path

    fun isGif(): Boolean = displayName.endsWith(".gif", ignoreCase = true)

    private val supportedImageLazy = lazy(NONE) { MediaInfoSupplier(5, this).invoke() as Boolean }

    /** Whether the file name ends with one of SUPPORTED_IMAGE_EXTENSIONS (MediaInfoSupplier kind 5). */
    fun isImageFile(): Boolean = supportedImageLazy.value

    /** Reads the clip's metadata (see loadMetadata). */
    fun prepare() = loadMetadata()

    fun getDuration(): Long = duration

    fun duration(): Long = duration

    fun durationMs(): Long = duration

    val sizeBytes: Long
        get() = size

    /** Audio channel count of the last audio track read by loadMetadata; 0 without audio. */
    val channels: Int
        get() = try {
            format?.getInteger(MediaFormat.KEY_CHANNEL_COUNT) ?: 0
        } catch (e: Exception) {
            0
        }

    /** Width and height as shown, swapped for a rotation of 90 or 270 degrees. */
    fun dimensions(): Pair<Int, Int> =
        if (rotation >= 0 && rotation / 90 % 2 != 0) height to width else width to height

    val dimensions: Pair<Int, Int>
        get() = dimensions()

    val durationMs: Long
        get() = duration

    /** The clip's name without its extension, the default name of an output. */
    fun name(): String = displayName.substringBeforeLast('.')

    /** Size, resolution and length as one line, e.g. "1920x1080 | 12.5 MB | 1:05". */
    fun infoText(): String {
        val parts = ArrayList<String>()
        if (width > 0 && height > 0) parts.add("${width}x$height")
        parts.add(getSizeText())
        if (kind != 2) parts.add(VideoService.formatTime(duration))
        return parts.joinToString(" | ")
    }

    /** The uri the media are read from. */
    val source: Uri
        get() = resolvedUri

    /** The uri the media are read from (the call form Kotlin screens use). */
    fun source(): Uri = resolvedUri

    /** The uri the media are read from, under the name the composers use. */
    fun getSourceUri(): Uri = resolvedUri

    /** Width and height as shown (see dimensions). */
    fun size(): Pair<Int, Int> = dimensions()

    /** File size and, except for images, length, e.g. "12.5 MB | 1:05": shown after the resolution. */
    fun description(): String =
        if (kind != 2) "${getSizeText()} | ${VideoService.formatTime(duration)}" else getSizeText()

    fun getDisplayInfo(): String = description()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Identity is the uri alone, so the same uri with different trims compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipInfo) return false
        return uri == other.uri
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }

    override fun toString(): String {
        return "MediaEntity(name='$simpleName', fullName='$fullName', path='$path', size=$size, duration=$duration, width=$width, height=$height, rotation=$rotation, volume=$volume, startTime=$startTime, endTime=$endTime, hasAudio=$hasAudio, bitrate=$bitrate, videoBitrate=$videoBitrate, audioBitrate=$audioBitrate)"
    }

    /**
     * The write order must match what CREATOR reads back. The stream bitrates, format and enabled
     * are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeInt(kind)
        dest.writeString(simpleName)
        dest.writeString(fullName)
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(rotation)
        dest.writeInt(volume)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(hasAudio)
        } else {
            dest.writeInt(if (hasAudio) 1 else 0)
        }
        dest.writeInt(bitrate)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeLong(sourceStart)
        dest.writeLong(sourceEnd)
    }
}
