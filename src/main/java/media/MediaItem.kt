package media

import app.picker.ClipInfo

/**
 * A clip of the merge screen (MergerActivity): the picked [clip] with the details the merge reads,
 * after [loadInfo] has read them from the file.
 */
class MediaItem(@JvmField val clip: ClipInfo) {
    /** Reads the clip's length, size and streams from its file (off the main thread). */
    fun loadInfo() = clip.prepare()

    /** The file name without its extension. */
    fun baseName(): String = clip.name()

    fun durationMs(): Long = clip.duration

    fun fileSize(): Long = clip.size

    fun frameRate(): Int = clip.frameRate

    /** The clip's highest frame rate: the one its file gives. */
    fun maxFrameRate(): Int = clip.frameRate

    /** Width and height as shown (rotation applied). */
    fun resolution(): Pair<Int, Int> =
        if (clip.rotation % 180 == 0) clip.width to clip.height else clip.height to clip.width

    /** A file under 100 MB (the GPU merge composer is told whether all clips are). */
    fun isSmall(): Boolean = clip.size < 100L * 1024 * 1024
}
