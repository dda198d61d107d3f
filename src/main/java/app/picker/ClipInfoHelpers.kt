package app.picker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/** The folder part of a file path: "/a/b/c.mp4" gives "/a/b". */
fun String.getDirectory(): String = substringBeforeLast('/', "")

/** A path under the app's assets as a file uri: "/Video/remote.png" gives file:///android_asset/Video/remote.png. */
val String.uriAsset: Uri
    get() = Uri.parse("file:///android_asset$this")

/** The file name of a clip: the last part of its path, else of the uri. */
fun Uri.getFileName(path: String): String {
    val fromPath = path.substringAfterLast('/')
    if (fromPath.isNotEmpty()) return fromPath
    return lastPathSegment ?: toString().substringAfterLast('/')
}

/** A byte count as text: 1536 gives "1.5 KB". */
fun formatFileSize(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f %s", value, units[unit])
}

/** Time texts of clips. */
object VideoService {
    /** A duration in ms as m:ss, or h:mm:ss from an hour: 65000 gives "1:05". */
    @JvmStatic
    fun formatTime(durationMs: Long): String {
        val total = (durationMs.coerceAtLeast(0) + 500) / 1000
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}

/** Parcelable.Creator of ClipInfo: reads back what ClipInfo.writeToParcel writes, in the same order. */
class BaseSticker : Parcelable.Creator<ClipInfo> {
    override fun createFromParcel(source: Parcel): ClipInfo {
        @Suppress("DEPRECATION")
        val uri = source.readParcelable<Uri>(Uri::class.java.classLoader) ?: Uri.EMPTY
        val clip = ClipInfo(uri, source.readInt())
        clip.simpleName = source.readString().orEmpty()
        clip.fullName = source.readString().orEmpty()
        clip.path = source.readString().orEmpty()
        clip.size = source.readLong()
        clip.duration = source.readLong()
        clip.width = source.readInt()
        clip.height = source.readInt()
        clip.rotation = source.readInt()
        clip.volume = source.readInt()
        clip.hasAudio = source.readInt() != 0
        clip.bitrate = source.readInt()
        clip.startTime = source.readLong()
        clip.endTime = source.readLong()
        clip.sourceStart = source.readLong()
        clip.sourceEnd = source.readLong()
        return clip
    }

    override fun newArray(size: Int): Array<ClipInfo?> = arrayOfNulls(size)
}
